/*
 * Holds one page of school records together with its paging counters, as a tree of mutable classes
 * with plain getters and setters. SchoolsBean carries the page numbers and a list of
 * ResultListBean entries. Each entry nests a CustomerGroupBean, a CustomerRegionBean and a list of
 * RelationsBean, and each relation nests a SchoolGradeBean and a SchoolClassBean. No method
 * validates, converts or copies anything, so each value is stored and returned exactly as set. Ids
 * that appear at several levels are kept apart, and no setter brings the others into line with it.
 */
package com.calmeria.ouryue.productproduction.module.process.domain;

import java.util.List;

public class SchoolsBean {
    /**
     * The four paging counters are independent ints that start at 0. Nothing here derives one from
     * another, so totalCount 45 with pageSize 20 can be stored next to any totalPage, not only 3;
     * callers that need a consistent page count must compute it themselves.
     */
    private int currentPage;
    private int pageSize;
    private int totalCount;
    private int totalPage;
    /**
     * Null until setResultList runs; the getter hands back the same list object the setter
     * received, so adding to or removing from the returned list changes what this bean holds.
     */
    private List<ResultListBean> resultList;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * Static nested type, so entries can be created without a SchoolsBean instance; each one
     * describes a single school and carries its group, region and grade-class links as nested
     * objects.
     */
    public static class ResultListBean {
        private String schoolId;
        private String schoolName;
        /**
         * Stored separately from customerGroup, whose own customerGroupId field can differ;
         * setting one never updates the other, and the same holds for customerRegionId and
         * customerRegion below.
         */
        private String customerGroupId;
        private String customerRegionId;
        private String principal;
        private String principalMobile;
        private String address;
        /**
         * Defaults to 0 when never set; statusText is a separate field, and nothing here keeps the
         * text consistent with the numeric id.
         */
        private int statusId;
        private String statusText;
        /**
         * Kept as an unparsed String; any date handling or ordering by creation time has to parse
         * it first, since no method here does so.
         */
        private String creationTime;
        /**
         * Typed as Object, so any value, including null, is accepted; readers must check the
         * runtime type before casting. grades below follows the same rule.
         */
        private Object description;
        private String creatorEmployeeName;
        private String creatorEmployeeId;
        /**
         * A plain String with no format check; the nested grade and class beans each carry their
         * own basket field, stored independently of this one.
         */
        private String basket;
        private Object grades;
        /**
         * These three references stay null until set, so code walking from a school to its group,
         * region or relations must check each for null first.
         */
        private CustomerGroupBean customerGroup;
        private CustomerRegionBean customerRegion;
        /**
         * The getter returns the same list instance that was set, without copying, so edits
         * through it change this entry directly.
         */
        private List<RelationsBean> relations;

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getCustomerGroupId() {
            return customerGroupId;
        }

        public void setCustomerGroupId(String customerGroupId) {
            this.customerGroupId = customerGroupId;
        }

        public String getCustomerRegionId() {
            return customerRegionId;
        }

        public void setCustomerRegionId(String customerRegionId) {
            this.customerRegionId = customerRegionId;
        }

        public String getPrincipal() {
            return principal;
        }

        public void setPrincipal(String principal) {
            this.principal = principal;
        }

        public String getPrincipalMobile() {
            return principalMobile;
        }

        public void setPrincipalMobile(String principalMobile) {
            this.principalMobile = principalMobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getStatusId() {
            return statusId;
        }

        public void setStatusId(int statusId) {
            this.statusId = statusId;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        public Object getDescription() {
            return description;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public String getCreatorEmployeeName() {
            return creatorEmployeeName;
        }

        public void setCreatorEmployeeName(String creatorEmployeeName) {
            this.creatorEmployeeName = creatorEmployeeName;
        }

        public String getCreatorEmployeeId() {
            return creatorEmployeeId;
        }

        public void setCreatorEmployeeId(String creatorEmployeeId) {
            this.creatorEmployeeId = creatorEmployeeId;
        }

        public String getBasket() {
            return basket;
        }

        public void setBasket(String basket) {
            this.basket = basket;
        }

        public Object getGrades() {
            return grades;
        }

        public void setGrades(Object grades) {
            this.grades = grades;
        }

        public CustomerGroupBean getCustomerGroup() {
            return customerGroup;
        }

        public void setCustomerGroup(CustomerGroupBean customerGroup) {
            this.customerGroup = customerGroup;
        }

        public CustomerRegionBean getCustomerRegion() {
            return customerRegion;
        }

        public void setCustomerRegion(CustomerRegionBean customerRegion) {
            this.customerRegion = customerRegion;
        }

        public List<RelationsBean> getRelations() {
            return relations;
        }

        public void setRelations(List<RelationsBean> relations) {
            this.relations = relations;
        }

        /**
         * Describes the customer group attached to a school entry; every field is a plain value
         * with a direct getter and setter and no cross-field rules.
         */
        public static class CustomerGroupBean {
            private String customerGroupId;
            private int businessTypeId;
            private String businessTypeText;
            private String customerGroupName;
            /**
             * Primitive boolean, so an unset value reads as false; it is read through isIsSystem
             * and written through setIsSystem below.
             */
            private boolean isSystem;
            private String operatorEmployeeName;
            private String operatorEmployeeId;
            private int statusId;
            private String statusText;
            private String creationTime;
            /**
             * Also primitive and false until set, read through isIsDefault; there is no way to
             * tell an explicit false from a value that was never set.
             */
            private boolean isDefault;
            /**
             * Both of these are Object, so callers must check the actual type before treating
             * customerCount or discountRate as a number.
             */
            private Object customerCount;
            private Object discountRate;

            public String getCustomerGroupId() {
                return customerGroupId;
            }

            public void setCustomerGroupId(String customerGroupId) {
                this.customerGroupId = customerGroupId;
            }

            public int getBusinessTypeId() {
                return businessTypeId;
            }

            public void setBusinessTypeId(int businessTypeId) {
                this.businessTypeId = businessTypeId;
            }

            public String getBusinessTypeText() {
                return businessTypeText;
            }

            public void setBusinessTypeText(String businessTypeText) {
                this.businessTypeText = businessTypeText;
            }

            public String getCustomerGroupName() {
                return customerGroupName;
            }

            public void setCustomerGroupName(String customerGroupName) {
                this.customerGroupName = customerGroupName;
            }

            /**
             * Returns the isSystem field unchanged; the accessor name keeps the field's own prefix
             * after the usual is prefix for booleans.
             */
            public boolean isIsSystem() {
                return isSystem;
            }

            public void setIsSystem(boolean isSystem) {
                this.isSystem = isSystem;
            }

            public String getOperatorEmployeeName() {
                return operatorEmployeeName;
            }

            public void setOperatorEmployeeName(String operatorEmployeeName) {
                this.operatorEmployeeName = operatorEmployeeName;
            }

            public String getOperatorEmployeeId() {
                return operatorEmployeeId;
            }

            public void setOperatorEmployeeId(String operatorEmployeeId) {
                this.operatorEmployeeId = operatorEmployeeId;
            }

            public int getStatusId() {
                return statusId;
            }

            public void setStatusId(int statusId) {
                this.statusId = statusId;
            }

            public String getStatusText() {
                return statusText;
            }

            public void setStatusText(String statusText) {
                this.statusText = statusText;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public void setCreationTime(String creationTime) {
                this.creationTime = creationTime;
            }

            public boolean isIsDefault() {
                return isDefault;
            }

            public void setIsDefault(boolean isDefault) {
                this.isDefault = isDefault;
            }

            public Object getCustomerCount() {
                return customerCount;
            }

            public void setCustomerCount(Object customerCount) {
                this.customerCount = customerCount;
            }

            public Object getDiscountRate() {
                return discountRate;
            }

            public void setDiscountRate(Object discountRate) {
                this.discountRate = discountRate;
            }
        }

        /**
         * Describes the customer region attached to a school entry, with the same status, operator
         * and default fields as the group bean plus warehouse data.
         */
        public static class CustomerRegionBean {
            private String customerRegionId;
            private int businessTypeId;
            private String businessTypeText;
            /**
             * A String id kept apart from the warehouse Object field; setting either one leaves
             * the other untouched, so they can disagree.
             */
            private String warehouseId;
            private String customerRegionName;
            private int statusId;
            private String statusText;
            /**
             * isSystem and isDefault are primitive booleans that start false; they are read
             * through isIsSystem and isIsDefault.
             */
            private boolean isSystem;
            private String operatorEmployeeName;
            private String operatorEmployeeId;
            private String creationTime;
            private boolean isDefault;
            /**
             * Typed as Object and null until set; its shape is not fixed here, so readers must
             * check the runtime type before casting.
             */
            private Object warehouse;
            private Object customerCount;

            public String getCustomerRegionId() {
                return customerRegionId;
            }

            public void setCustomerRegionId(String customerRegionId) {
                this.customerRegionId = customerRegionId;
            }

            public int getBusinessTypeId() {
                return businessTypeId;
            }

            public void setBusinessTypeId(int businessTypeId) {
                this.businessTypeId = businessTypeId;
            }

            public String getBusinessTypeText() {
                return businessTypeText;
            }

            public void setBusinessTypeText(String businessTypeText) {
                this.businessTypeText = businessTypeText;
            }

            public String getWarehouseId() {
                return warehouseId;
            }

            public void setWarehouseId(String warehouseId) {
                this.warehouseId = warehouseId;
            }

            public String getCustomerRegionName() {
                return customerRegionName;
            }

            public void setCustomerRegionName(String customerRegionName) {
                this.customerRegionName = customerRegionName;
            }

            public int getStatusId() {
                return statusId;
            }

            public void setStatusId(int statusId) {
                this.statusId = statusId;
            }

            public String getStatusText() {
                return statusText;
            }

            public void setStatusText(String statusText) {
                this.statusText = statusText;
            }

            /**
             * Returns the stored flag as is; there is no separate state for a value that was never
             * set.
             */
            public boolean isIsSystem() {
                return isSystem;
            }

            public void setIsSystem(boolean isSystem) {
                this.isSystem = isSystem;
            }

            public String getOperatorEmployeeName() {
                return operatorEmployeeName;
            }

            public void setOperatorEmployeeName(String operatorEmployeeName) {
                this.operatorEmployeeName = operatorEmployeeName;
            }

            public String getOperatorEmployeeId() {
                return operatorEmployeeId;
            }

            public void setOperatorEmployeeId(String operatorEmployeeId) {
                this.operatorEmployeeId = operatorEmployeeId;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public void setCreationTime(String creationTime) {
                this.creationTime = creationTime;
            }

            public boolean isIsDefault() {
                return isDefault;
            }

            public void setIsDefault(boolean isDefault) {
                this.isDefault = isDefault;
            }

            public Object getWarehouse() {
                return warehouse;
            }

            public void setWarehouse(Object warehouse) {
                this.warehouse = warehouse;
            }

            public Object getCustomerCount() {
                return customerCount;
            }

            public void setCustomerCount(Object customerCount) {
                this.customerCount = customerCount;
            }
        }

        /**
         * Links a school to one grade and one class; the plain id fields and the nested
         * schoolGrade and schoolClass objects are stored independently, so their ids are not kept
         * in step.
         */
        public static class RelationsBean {
            private String schoolId;
            /**
             * Held as Object while schoolId above is a String; the two are set separately and may
             * not refer to the same school.
             */
            private Object school;
            private String gradeId;
            private String classId;
            /**
             * A String here, whereas SchoolClassBean stores its own gradeClassId as Object, so
             * copying between the two needs a type check or conversion.
             */
            private String gradeClassId;
            private String creationTime;
            /**
             * Both nested beans stay null until set, so reading a grade or class name through a
             * relation needs a null check at each step.
             */
            private SchoolGradeBean schoolGrade;
            private SchoolClassBean schoolClass;

            public String getGradeClassId() {
                return gradeClassId;
            }

            public void setGradeClassId(String gradeClassId) {
                this.gradeClassId = gradeClassId;
            }

            public String getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(String schoolId) {
                this.schoolId = schoolId;
            }

            public String getGradeId() {
                return gradeId;
            }

            public void setGradeId(String gradeId) {
                this.gradeId = gradeId;
            }

            public String getClassId() {
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public void setCreationTime(String creationTime) {
                this.creationTime = creationTime;
            }

            public Object getSchool() {
                return school;
            }

            public void setSchool(Object school) {
                this.school = school;
            }

            public SchoolGradeBean getSchoolGrade() {
                return schoolGrade;
            }

            public void setSchoolGrade(SchoolGradeBean schoolGrade) {
                this.schoolGrade = schoolGrade;
            }

            public SchoolClassBean getSchoolClass() {
                return schoolClass;
            }

            public void setSchoolClass(SchoolClassBean schoolClass) {
                this.schoolClass = schoolClass;
            }

            /**
             * Describes a grade as nested in a relation; its gradeId is separate from
             * RelationsBean.gradeId and is not synced with it.
             */
            public static class SchoolGradeBean {
                private String gradeId;
                private String gradeName;
                private int statusId;
                private String statusText;
                private String creationTime;
                private String creatorEmployeeName;
                /**
                 * Declared as Object here, unlike ResultListBean, which stores creatorEmployeeId
                 * as a String, so the two cannot be assigned to each other without conversion.
                 */
                private Object creatorEmployeeId;
                private String basket;
                /**
                 * Typed as Object and null until set; nothing here fixes its element type, so a
                 * caller must check it before iterating or casting.
                 */
                private Object classes;

                public String getGradeId() {
                    return gradeId;
                }

                public void setGradeId(String gradeId) {
                    this.gradeId = gradeId;
                }

                public String getGradeName() {
                    return gradeName;
                }

                public void setGradeName(String gradeName) {
                    this.gradeName = gradeName;
                }

                public int getStatusId() {
                    return statusId;
                }

                public void setStatusId(int statusId) {
                    this.statusId = statusId;
                }

                public String getStatusText() {
                    return statusText;
                }

                public void setStatusText(String statusText) {
                    this.statusText = statusText;
                }

                public String getCreationTime() {
                    return creationTime;
                }

                public void setCreationTime(String creationTime) {
                    this.creationTime = creationTime;
                }

                public String getCreatorEmployeeName() {
                    return creatorEmployeeName;
                }

                public void setCreatorEmployeeName(String creatorEmployeeName) {
                    this.creatorEmployeeName = creatorEmployeeName;
                }

                public Object getCreatorEmployeeId() {
                    return creatorEmployeeId;
                }

                public void setCreatorEmployeeId(Object creatorEmployeeId) {
                    this.creatorEmployeeId = creatorEmployeeId;
                }

                public String getBasket() {
                    return basket;
                }

                public void setBasket(String basket) {
                    this.basket = basket;
                }

                public Object getClasses() {
                    return classes;
                }

                public void setClasses(Object classes) {
                    this.classes = classes;
                }
            }

            /**
             * Describes a class as nested in a relation; its classId is separate from
             * RelationsBean.classId and is not kept in step with it.
             */
            public static class SchoolClassBean {
                private String classId;
                private String className;
                private int statusId;
                private String statusText;
                private String creationTime;
                private String creatorEmployeeName;
                /**
                 * Object rather than String, the same as in SchoolGradeBean, so any value, null
                 * included, is stored unchanged.
                 */
                private Object creatorEmployeeId;
                private String basket;
                /**
                 * Object-typed copy of the grade-class link, unrelated to the String gradeClassId
                 * in RelationsBean; updating one leaves the other as it was.
                 */
                private Object gradeClassId;

                public String getClassId() {
                    return classId;
                }

                public void setClassId(String classId) {
                    this.classId = classId;
                }

                public String getClassName() {
                    return className;
                }

                public void setClassName(String className) {
                    this.className = className;
                }

                public int getStatusId() {
                    return statusId;
                }

                public void setStatusId(int statusId) {
                    this.statusId = statusId;
                }

                public String getStatusText() {
                    return statusText;
                }

                public void setStatusText(String statusText) {
                    this.statusText = statusText;
                }

                public String getCreationTime() {
                    return creationTime;
                }

                public void setCreationTime(String creationTime) {
                    this.creationTime = creationTime;
                }

                public String getCreatorEmployeeName() {
                    return creatorEmployeeName;
                }

                public void setCreatorEmployeeName(String creatorEmployeeName) {
                    this.creatorEmployeeName = creatorEmployeeName;
                }

                public Object getCreatorEmployeeId() {
                    return creatorEmployeeId;
                }

                public void setCreatorEmployeeId(Object creatorEmployeeId) {
                    this.creatorEmployeeId = creatorEmployeeId;
                }

                public String getBasket() {
                    return basket;
                }

                public void setBasket(String basket) {
                    this.basket = basket;
                }

                /**
                 * Returns the Object as stored; a caller expecting a String id must check the type
                 * before casting, or a ClassCastException follows.
                 */
                public Object getGradeClassId() {
                    return gradeClassId;
                }

                public void setGradeClassId(Object gradeClassId) {
                    this.gradeClassId = gradeClassId;
                }
            }
        }
    }
}
