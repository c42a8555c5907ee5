/*
 * Holds a five-level tree of order and production figures for one school: the school record, then
 * grade-and-class groups, then product SKUs within a group, then students, then single
 * order-product lines. Every level has its own prodCount, prodFinishCount and a datas list of the
 * level below. The classes compute nothing. Whoever builds the tree must set each count and each
 * list, and nothing checks that a parent's figures match its children. Grade-and-class groups are
 * the only sortable level: their compareTo parses the basket strings of the attached grade and
 * class beans. School, grade, class and employee beans are carried as plain descriptive records,
 * some of them copied onto lower levels.
 */
package com.calmeria.ouryue.productproduction.module.process.domain;

import java.util.List;

/**
 * Root of the tree, one instance per school. Every field starts at null or 0 until a setter runs,
 * so a freshly built instance has no school bean and no groups.
 */
public class SellOrderProductCentralKitchenSchoolDataBean {

    /**
     * Kept next to the school bean, so it can be read without that bean. Nothing here checks that
     * it equals school.getSchoolId().
     */
    private String schoolId;
    private SchoolBean school;
    /**
     * Stored as given and never summed from datas by this class. If it should equal the total of
     * the groups, the caller must set it that way.
     */
    private int prodCount;
    /**
     * Paired with prodCount. No rule here keeps it at or below prodCount, or at or above zero.
     */
    private int prodFinishCount;
    /**
     * Child groups, one per grade-and-class entry. It is null until set. Because the group type
     * implements Comparable, Collections.sort on this list orders it by basket, but nothing sorts
     * it automatically.
     */
    private List<SellOrderProductCentralKitchenGradeClassData> datas;
    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public SchoolBean getSchool() {
        return school;
    }

    public void setSchool(SchoolBean school) {
        this.school = school;
    }

    public int getProdCount() {
        return prodCount;
    }

    public void setProdCount(int prodCount) {
        this.prodCount = prodCount;
    }

    public int getProdFinishCount() {
        return prodFinishCount;
    }

    public void setProdFinishCount(int prodFinishCount) {
        this.prodFinishCount = prodFinishCount;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or sorting the result changes this
     * bean's contents.
     */
    public List<SellOrderProductCentralKitchenGradeClassData> getDatas() {
        return datas;
    }

    /**
     * Keeps the caller's list reference. Later changes the caller makes to that list show up here.
     */
    public void setDatas(List<SellOrderProductCentralKitchenGradeClassData> datas) {
        this.datas = datas;
    }

    /**
     * One grade-and-class group within a school, holding the SKUs ordered for it. Its natural
     * order comes from compareTo below. equals is not overridden, so two different groups whose
     * baskets compare as 0 still count as different objects. A TreeSet or TreeMap built on this
     * order would keep only one of them.
     */
    public static class SellOrderProductCentralKitchenGradeClassData implements Comparable<SellOrderProductCentralKitchenGradeClassData>{

        private String gradeId;
        /**
         * Must be non-null when instances are compared: compareTo reads its basket field without a
         * null check.
         */
        private SchoolGradeBean schoolGrade;
        private String classId;
        /**
         * Like schoolGrade, this must be set before sorting, because compareTo dereferences it
         * directly.
         */
        private SchoolClassBean schoolClass;
        private int prodCount;
        private int prodFinishCount;
        /**
         * SKU entries for this group. The list is null until set and has no ordering of its own.
         */
        private List<SellOrderProductCentralKitchenSkuData> datas;
        /**
         * A plain flag with no logic attached in this class. Its default is false.
         */
        private boolean check;
        /**
         * A copy of the school record at group level. It is independent of the root's school
         * field, so the two can differ unless the builder sets both.
         */
        private SchoolBean school;


        public SchoolBean getSchool() {
            return school;
        }

        public void setSchool(SchoolBean school) {
            this.school = school;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public SchoolGradeBean getSchoolGrade() {
            return schoolGrade;
        }

        public void setSchoolGrade(SchoolGradeBean schoolGrade) {
            this.schoolGrade = schoolGrade;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public SchoolClassBean getSchoolClass() {
            return schoolClass;
        }

        public void setSchoolClass(SchoolClassBean schoolClass) {
            this.schoolClass = schoolClass;
        }

        public int getProdCount() {
            return prodCount;
        }

        public void setProdCount(int prodCount) {
            this.prodCount = prodCount;
        }

        public int getProdFinishCount() {
            return prodFinishCount;
        }

        public void setProdFinishCount(int prodFinishCount) {
            this.prodFinishCount = prodFinishCount;
        }

        /**
         * Returns the live list reference, so changes made through it affect this group.
         */
        public List<SellOrderProductCentralKitchenSkuData> getDatas() {
            return datas;
        }

        public void setDatas(List<SellOrderProductCentralKitchenSkuData> datas) {
            this.datas = datas;
        }

        // Orders by grade basket, then by class basket; a missing basket sorts as 999.
        @Override
        public int compareTo(SellOrderProductCentralKitchenGradeClassData other) {
            // Reads the private basket field directly. Java allows this because SchoolGradeBean is
            // nested in the same top-level class. A non-null but empty or non-numeric basket
            // passes through here and fails at parseInt.
            String otherGradeBasket = other.getSchoolGrade().basket == null ? "999": other.getSchoolGrade().basket;
            String gradeBasket = getSchoolGrade().basket == null ? "999": getSchoolGrade().basket;

            // Class baskets get the same "999" fallback as grade baskets, so a group with a
            // basket-less class still sorts within its grade.
            String otherClassBasket = other.getSchoolClass().basket == null ? "999": other.getSchoolClass().basket;
            String classBasket = getSchoolClass().basket == null ? "999": getSchoolClass().basket;
            // Integer.parseInt throws NumberFormatException for any basket text that is not a
            // plain decimal integer, such as " 3" or "3a". Sorting a list that holds one such
            // group stops with that exception. The "999" fallback only places missing baskets last
            // when every real basket is below 999. A basket of "1000" parses to 1000 and sorts
            // after a missing one.
            int otherGradeSort = Integer.parseInt(otherGradeBasket);
            int gradeSort= Integer.parseInt(gradeBasket);
            int otherClassSort= Integer.parseInt(otherClassBasket);
            int classSort= Integer.parseInt(classBasket);

            // The grade decides first. Class order only matters between groups whose grade baskets
            // parse to the same number. For example, "02" and "2" both parse to 2, so they count
            // as the same grade.
            if((gradeSort - otherGradeSort) == 0){
                // Worked example: both grades are "1", this class basket is null (999) and the
                // other is "5". The result is 999 - 5 = 994, which is positive, so this group
                // sorts after the one in class basket 5.
                return (classSort -otherClassSort)   ;
            }else{
                // Worked example: grade baskets "2" and "3" give 2 - 3 = -1, so the grade-2 group
                // sorts first whatever the class baskets are. Only the sign of the result matters
                // to callers such as Collections.sort.
                return (gradeSort -otherGradeSort)  ;
            }


        }

        /**
         * One product SKU ordered within a grade-and-class group, with the students who ordered it
         * below. It also holds its own school, grade and class beans. These are separate
         * references from the parent's, and nothing here keeps them the same.
         */
        public static class SellOrderProductCentralKitchenSkuData {

            private String productSkuId;
            private String productName;
            private String skuName;
            private String skuUnitName;
            /**
             * Set on its own, apart from the owning group's schoolGrade. A SKU entry read outside
             * its group relies on this copy being filled.
             */
            private SchoolGradeBean schoolGrade;
            private SchoolClassBean schoolClass;
            private SchoolBean school;
            /**
             * Held as an int at this level, while the student level below stores skuCount as a
             * double. Copying a student figure up to here needs an explicit cast, which drops any
             * fraction.
             */
            private int skuCount;
            /**
             * Like every count in this tree, it is only stored, never derived from the student
             * entries.
             */
            private int prodCount;
            private int prodFinishCount;
            /**
             * Per-student breakdown for this SKU. It is null until set.
             */
            private List<SellOrderProductCentralKitchenStudentData> datas;

            public SchoolBean getSchool() {
                return school;
            }

            public void setSchool(SchoolBean school) {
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

            public String getProductSkuId() {
                return productSkuId;
            }

            public void setProductSkuId(String productSkuId) {
                this.productSkuId = productSkuId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getSkuName() {
                return skuName;
            }

            public void setSkuName(String skuName) {
                this.skuName = skuName;
            }

            public String getSkuUnitName() {
                return skuUnitName;
            }

            public void setSkuUnitName(String skuUnitName) {
                this.skuUnitName = skuUnitName;
            }



            public int getSkuCount() {
                return skuCount;
            }

            public void setSkuCount(int skuCount) {
                this.skuCount = skuCount;
            }

            public int getProdCount() {
                return prodCount;
            }

            public void setProdCount(int prodCount) {
                this.prodCount = prodCount;
            }

            public int getProdFinishCount() {
                return prodFinishCount;
            }

            public void setProdFinishCount(int prodFinishCount) {
                this.prodFinishCount = prodFinishCount;
            }

            /**
             * Returns the stored list itself, so callers that append students change this SKU
             * entry.
             */
            public List<SellOrderProductCentralKitchenStudentData> getDatas() {
                return datas;
            }

            public void setDatas(List<SellOrderProductCentralKitchenStudentData> datas) {
                this.datas = datas;
            }

            /**
             * One student's share of a SKU, with that student's individual order-product lines
             * below. The employee bean supplies the descriptive record, and customerEmployeeId is
             * stored next to it.
             */
            public static class SellOrderProductCentralKitchenStudentData {

                /**
                 * Stored independently of employee.getCustomerEmployeeId(). Nothing here enforces
                 * that the two match.
                 */
                private String customerEmployeeId;
                private EmployeeBean employee;
                /**
                 * The only skuCount in the tree typed as double. Values such as 1.5 fit here, but
                 * the int-typed skuCount fields on the SKU and line levels cannot hold them
                 * without truncation.
                 */
                private double skuCount;
                private int prodCount;
                private int prodFinishCount;
                /**
                 * Order-product lines for this student and SKU. It is null until set.
                 */
                private List<SellOrderProductCentralKitchenData> datas;

                public String getCustomerEmployeeId() {
                    return customerEmployeeId;
                }

                public void setCustomerEmployeeId(String customerEmployeeId) {
                    this.customerEmployeeId = customerEmployeeId;
                }

                public EmployeeBean getEmployee() {
                    return employee;
                }

                public void setEmployee(EmployeeBean employee) {
                    this.employee = employee;
                }

                /**
                 * Returns the double as stored. Callers that add these values up should expect
                 * normal floating-point rounding.
                 */
                public double getSkuCount() {
                    return skuCount;
                }

                public void setSkuCount(double skuCount) {
                    this.skuCount = skuCount;
                }

                public int getProdCount() {
                    return prodCount;
                }

                public void setProdCount(int prodCount) {
                    this.prodCount = prodCount;
                }

                public int getProdFinishCount() {
                    return prodFinishCount;
                }

                public void setProdFinishCount(int prodFinishCount) {
                    this.prodFinishCount = prodFinishCount;
                }

                /**
                 * Returns the live list, not a copy.
                 */
                public List<SellOrderProductCentralKitchenData> getDatas() {
                    return datas;
                }

                public void setDatas(List<SellOrderProductCentralKitchenData> datas) {
                    this.datas = datas;
                }

                /**
                 * The leaf of the tree: a single order-product line. It repeats the ids of every
                 * ancestor (school, grade, class, student, SKU) as plain strings, so one line
                 * identifies its whole path without references to the parent objects. Those ids
                 * are not checked against the enclosing levels.
                 */
                public static class SellOrderProductCentralKitchenData {

                    /**
                     * The line's own identifier. It is the only id field at this level with no
                     * counterpart higher in the tree.
                     */
                    private String sellOrderProductId;
                    /**
                     * A string copy of the school id. It has no link to any SchoolBean, so keeping
                     * it consistent is the builder's job.
                     */
                    private String schoolId;
                    private String gradeId;
                    private String classId;
                    private String customerEmployeeId;
                    private String productSkuId;
                    private String productName;
                    /**
                     * Free text that exists only at line level. No parent level has a field where
                     * it could be rolled up.
                     */
                    private String allergyRemark;
                    private String skuName;
                    private String skuUnitName;
                    /**
                     * An int here, matching the SKU level but not the double used by the student
                     * level above.
                     */
                    private int skuCount;
                    private int prodCount;
                    private int prodFinishCount;
                    /**
                     * Returns whatever text was set, or null if the setter never ran.
                     */
                    public String getAllergyRemark() {
                        return allergyRemark;
                    }

                    public void setAllergyRemark(String allergyRemark) {
                        this.allergyRemark = allergyRemark;
                    }

                    public String getSellOrderProductId() {
                        return sellOrderProductId;
                    }

                    public void setSellOrderProductId(String sellOrderProductId) {
                        this.sellOrderProductId = sellOrderProductId;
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

                    public String getCustomerEmployeeId() {
                        return customerEmployeeId;
                    }

                    public void setCustomerEmployeeId(String customerEmployeeId) {
                        this.customerEmployeeId = customerEmployeeId;
                    }

                    public String getProductSkuId() {
                        return productSkuId;
                    }

                    public void setProductSkuId(String productSkuId) {
                        this.productSkuId = productSkuId;
                    }

                    public String getProductName() {
                        return productName;
                    }

                    public void setProductName(String productName) {
                        this.productName = productName;
                    }



                    public String getSkuName() {
                        return skuName;
                    }

                    public void setSkuName(String skuName) {
                        this.skuName = skuName;
                    }

                    public String getSkuUnitName() {
                        return skuUnitName;
                    }

                    public void setSkuUnitName(String skuUnitName) {
                        this.skuUnitName = skuUnitName;
                    }

                    public int getSkuCount() {
                        return skuCount;
                    }

                    public void setSkuCount(int skuCount) {
                        this.skuCount = skuCount;
                    }

                    public int getProdCount() {
                        return prodCount;
                    }

                    public void setProdCount(int prodCount) {
                        this.prodCount = prodCount;
                    }

                    public int getProdFinishCount() {
                        return prodFinishCount;
                    }

                    public void setProdFinishCount(int prodFinishCount) {
                        this.prodFinishCount = prodFinishCount;
                    }
                }

                /**
                 * Descriptive record for the student, or employee entry, linked to a student
                 * level. Several fields are typed Object, so they hold whatever value the producer
                 * stored, and a reader must check the type before casting.
                 */
                public static class EmployeeBean {

                    private String customerEmployeeId;
                    private String customerId;
                    /**
                     * Typed Object rather than String. A cast to String fails with
                     * ClassCastException if a different type was stored.
                     */
                    private Object employeeAccount;
                    private Object employeePwd;
                    private Object headImg;
                    private Object mobile;
                    /**
                     * A plain numeric status. Its meaning is not defined in this class; statusText
                     * is stored separately and nothing here keeps the two in step.
                     */
                    private int statusId;
                    private String statusText;
                    private String realName;
                    private String creationTime;
                    private Object openId;
                    private int businessTypeId;
                    private String businessTypeText;
                    private String cerId;
                    /**
                     * The employee's own school, grade and class ids. They are stored apart from
                     * the tree position and are not checked against the ids on line-level data.
                     */
                    private String schoolId;
                    private String gradeId;
                    private String classId;
                    /**
                     * The boolean field is itself named isAutoOrder. Its accessors are therefore
                     * isIsAutoOrder and setIsAutoOrder, and JavaBeans introspection reports the
                     * property as isAutoOrder.
                     */
                    private boolean isAutoOrder;
                    private String customerRegionId;

                    public String getCustomerEmployeeId() {
                        return customerEmployeeId;
                    }

                    public void setCustomerEmployeeId(String customerEmployeeId) {
                        this.customerEmployeeId = customerEmployeeId;
                    }

                    public String getCustomerId() {
                        return customerId;
                    }

                    public void setCustomerId(String customerId) {
                        this.customerId = customerId;
                    }

                    public Object getEmployeeAccount() {
                        return employeeAccount;
                    }

                    public void setEmployeeAccount(Object employeeAccount) {
                        this.employeeAccount = employeeAccount;
                    }

                    public Object getEmployeePwd() {
                        return employeePwd;
                    }

                    public void setEmployeePwd(Object employeePwd) {
                        this.employeePwd = employeePwd;
                    }

                    public Object getHeadImg() {
                        return headImg;
                    }

                    public void setHeadImg(Object headImg) {
                        this.headImg = headImg;
                    }

                    public Object getMobile() {
                        return mobile;
                    }

                    public void setMobile(Object mobile) {
                        this.mobile = mobile;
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

                    public String getRealName() {
                        return realName;
                    }

                    public void setRealName(String realName) {
                        this.realName = realName;
                    }

                    public String getCreationTime() {
                        return creationTime;
                    }

                    public void setCreationTime(String creationTime) {
                        this.creationTime = creationTime;
                    }

                    public Object getOpenId() {
                        return openId;
                    }

                    public void setOpenId(Object openId) {
                        this.openId = openId;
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

                    public String getCerId() {
                        return cerId;
                    }

                    public void setCerId(String cerId) {
                        this.cerId = cerId;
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

                    /**
                     * Renaming this getter changes the bean property name that introspection-based
                     * tools derive from it.
                     */
                    public boolean isIsAutoOrder() {
                        return isAutoOrder;
                    }

                    public void setIsAutoOrder(boolean isAutoOrder) {
                        this.isAutoOrder = isAutoOrder;
                    }

                    public String getCustomerRegionId() {
                        return customerRegionId;
                    }

                    public void setCustomerRegionId(String customerRegionId) {
                        this.customerRegionId = customerRegionId;
                    }
                }
            }
        }

        /**
         * Grade record attached to a grade-and-class group and to SKU entries. Its basket string
         * is the first sort key for groups.
         */
        public static class SchoolGradeBean {

            private String gradeId;
            private String gradeName;
            private int statusId;
            private String statusText;
            private String creationTime;
            private String creatorEmployeeName;
            private Object creatorEmployeeId;
            /**
             * Parsed with Integer.parseInt when groups are compared, so any non-null value must be
             * decimal integer text. null is treated as "999". This field is read directly, not
             * through getBasket, so logic added to the getter would not affect sorting.
             */
            private String basket;
            /**
             * Typed Object and never read by the comparison. It is just stored.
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

            /**
             * Not called by compareTo, which reads the field itself.
             */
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
         * Class record attached to a grade-and-class group and to SKU entries. Its basket string
         * is the second sort key, used only when grade baskets tie.
         */
        public static class SchoolClassBean {

            private String classId;
            private String className;
            private int statusId;
            private String statusText;
            private String creationTime;
            private String creatorEmployeeName;
            private Object creatorEmployeeId;
            /**
             * The same parsing rule as the grade basket applies: null becomes "999" and other text
             * must parse as an int. Changing the field's type would break the direct field reads
             * in compareTo.
             */
            private String basket;
            /**
             * Typed Object with no conversion here. Readers must check its runtime type.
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

            /**
             * compareTo bypasses this getter and reads the field directly.
             */
            public String getBasket() {
                return basket;
            }

            public void setBasket(String basket) {
                this.basket = basket;
            }

            public Object getGradeClassId() {
                return gradeClassId;
            }

            public void setGradeClassId(Object gradeClassId) {
                this.gradeClassId = gradeClassId;
            }
        }
    }

    /**
     * School record attached at the root, on groups and on SKU entries. Each of these holds its
     * own reference, so replacing one does not update the others.
     */
    public static class SchoolBean {

        private String schoolId;
        private String aliasName;
        private String schoolName;
        private String customerGroupId;
        private String customerRegionId;
        private String principal;
        private String principalMobile;
        private String address;
        private int statusId;
        private String statusText;
        private String creationTime;
        /**
         * Like the other Object-typed fields in this bean, it holds whatever value was supplied,
         * including null, with no conversion.
         */
        private Object description;
        private String creatorEmployeeName;
        private String creatorEmployeeId;
        /**
         * Unlike the grade and class baskets, this one is never read by any comparison in this
         * file. It is only stored and returned.
         */
        private String basket;
        private Object province;
        private Object city;
        private Object area;
        private Object longitude;
        private Object latitude;
        private Object schoolImage;
        /**
         * Typed Object, not a list. Grades for the tree are held in the root's datas groups, not
         * here.
         */
        private Object grades;

        public String getAliasName() {
            return aliasName;
        }

        public void setAliasName(String aliasName) {
            this.aliasName = aliasName;
        }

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

        /**
         * Returns the raw string. No parsing or default is applied at school level.
         */
        public String getBasket() {
            return basket;
        }

        public void setBasket(String basket) {
            this.basket = basket;
        }

        public Object getProvince() {
            return province;
        }

        public void setProvince(Object province) {
            this.province = province;
        }

        public Object getCity() {
            return city;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public Object getArea() {
            return area;
        }

        public void setArea(Object area) {
            this.area = area;
        }

        public Object getLongitude() {
            return longitude;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }

        public Object getLatitude() {
            return latitude;
        }

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }

        public Object getSchoolImage() {
            return schoolImage;
        }

        public void setSchoolImage(Object schoolImage) {
            this.schoolImage = schoolImage;
        }

        public Object getGrades() {
            return grades;
        }

        public void setGrades(Object grades) {
            this.grades = grades;
        }
    }
}
