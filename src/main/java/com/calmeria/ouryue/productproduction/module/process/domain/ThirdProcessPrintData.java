package com.calmeria.ouryue.productproduction.module.process.domain;

import java.util.List;

/**
 * 三级加工贴标打印数据：餐（一行）、其下的学生或筐（打印项）、每项的订单商品
 */
public class ThirdProcessPrintData {

    /**
     * 一份餐（按班级贴标）或一个班级（按筐贴标）
     */
    public static class ResultListBean {
        private String name;//	名称
        private int count;//	总数
        private int finishCount;//	完成数
        private String unit;//	单位
        private int status;//	状态 0未完成 1已完成
        private String schoolName;//	学校名称
        private String aliasName;//	学校别名
        private String schoolBasket;//	学校筐号
        private String gradeClassName;//	年级班级名称
        private String gradeBasket;//	年级筐号
        private String classBasket;//	班级筐号
        private boolean open;//	是否展开
        private List<PrintItemBean> relations;//	打印项

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(int finishCount) {
            this.finishCount = finishCount;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getAliasName() {
            return aliasName;
        }

        public void setAliasName(String aliasName) {
            this.aliasName = aliasName;
        }

        public String getSchoolBasket() {
            return schoolBasket;
        }

        public void setSchoolBasket(String schoolBasket) {
            this.schoolBasket = schoolBasket;
        }

        public String getGradeClassName() {
            return gradeClassName;
        }

        public void setGradeClassName(String gradeClassName) {
            this.gradeClassName = gradeClassName;
        }

        public String getGradeBasket() {
            return gradeBasket;
        }

        public void setGradeBasket(String gradeBasket) {
            this.gradeBasket = gradeBasket;
        }

        public String getClassBasket() {
            return classBasket;
        }

        public void setClassBasket(String classBasket) {
            this.classBasket = classBasket;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public List<PrintItemBean> getRelations() {
            return relations;
        }

        public void setRelations(List<PrintItemBean> relations) {
            this.relations = relations;
        }

        /**
         * 打印项：一个学生（按班级贴标）或一筐（按筐贴标）
         */
        public static class PrintItemBean {
            private String name;//	学生姓名或筐名
            private boolean check;//	是否选中
            private boolean print;//	是否已打印（已标记）
            private List<OrderBean> orders;//	订单商品

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public boolean isPrint() {
                return print;
            }

            public void setPrint(boolean print) {
                this.print = print;
            }

            public List<OrderBean> getOrders() {
                return orders;
            }

            public void setOrders(List<OrderBean> orders) {
                this.orders = orders;
            }

            /**
             * 订单商品
             */
            public static class OrderBean {
                private String sellOrderProductId;//	订单商品id
                private String allergyRemark;//	过敏备注

                public String getSellOrderProductId() {
                    return sellOrderProductId;
                }

                public void setSellOrderProductId(String sellOrderProductId) {
                    this.sellOrderProductId = sellOrderProductId;
                }

                public String getAllergyRemark() {
                    return allergyRemark;
                }

                public void setAllergyRemark(String allergyRemark) {
                    this.allergyRemark = allergyRemark;
                }
            }
        }
    }
}
