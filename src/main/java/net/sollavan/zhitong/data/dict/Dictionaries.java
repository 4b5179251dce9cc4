/*
 * Supplies fixed option lists and lookup maps: degrees, posting deadlines, job kinds, work
 * experience, benefit tags, interview filters, distances, refresh time slots, school ages and
 * resume states. Each getter builds a new list or map on every call, so a caller may change what
 * it gets back without affecting later callers; only QUANGUO is a single shared object. Ids are
 * plain ints chosen per list, and the same number can mean different things in different lists.
 */
package net.sollavan.zhitong.data.dict;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;

public class Dictionaries {
    /**
     * 城市选择的默认值：全国
     *
     */
    public static CityData QUANGUO = new CityData("QG", null, null, false,
            "quanguo", null, null, null, 0, "全国");

    /**
     * 获取学历要求列表
     *
     * @return
     */
    public static ArrayList<SimpleBean> getDegreeList() {
        ArrayList<SimpleBean> eduList = new ArrayList<>();
        eduList.add(new SimpleBean(0, "不限", ""));
        eduList.add(new SimpleBean(1, "初中及以下", "&degreeFrom=1&degreeTo=1"));
        eduList.add(new SimpleBean(2, "高中", "&degreeFrom=2&degreeTo=2"));
        eduList.add(new SimpleBean(3, "中专", "&degreeFrom=3&degreeTo=3"));
        eduList.add(new SimpleBean(4, "大专", "&degreeFrom=4&degreeTo=4"));
        eduList.add(new SimpleBean(5, "本科", "&degreeFrom=5&degreeTo=5"));
        eduList.add(new SimpleBean(6, "硕士及以上", "&degreeFrom=6&degreeTo=8"));
        return eduList;
    }

    /**
     * 获取发布职位期限列表
     *
     * @return
     */
    public static ArrayList<SimpleBean> getDeadline() {
        ArrayList<SimpleBean> deadline = new ArrayList<>();
        deadline.add(new SimpleBean(1, "30天"));
        deadline.add(new SimpleBean(2, "60天"));
        deadline.add(new SimpleBean(3, "90天"));
        deadline.add(new SimpleBean(4, "180天"));
        return deadline;
    }

    /**
     * 获取职位性质列表
     *
     * @return
     */
    public static ArrayList<SimpleBean> getPosProperty() {
        ArrayList<SimpleBean> posProperty = new ArrayList<>();
        posProperty.add(new SimpleBean(1, "全职"));
        posProperty.add(new SimpleBean(2, "兼职"));
        posProperty.add(new SimpleBean(3, "实习"));
        return posProperty;
    }

    /**
     * 获取工作经验列表
     *
     * @return
     */
    public static ArrayList<SimpleBean> getWorkExperienceList() {
        ArrayList<SimpleBean> workYearsData = new ArrayList<>();
        workYearsData.add(new SimpleBean(-1, "在读"));
        workYearsData.add(new SimpleBean(0, "应届"));
        workYearsData.add(new SimpleBean(1, "1年"));
        workYearsData.add(new SimpleBean(2, "2年"));
        workYearsData.add(new SimpleBean(3, "3年"));
        workYearsData.add(new SimpleBean(4, "4年"));
        workYearsData.add(new SimpleBean(5, "5年"));
        workYearsData.add(new SimpleBean(6, "6年"));
        workYearsData.add(new SimpleBean(7, "7年"));
        workYearsData.add(new SimpleBean(8, "8年"));
        workYearsData.add(new SimpleBean(9, "9年"));
        workYearsData.add(new SimpleBean(10, "10年"));
        workYearsData.add(new SimpleBean(11, "10年以上"));
        workYearsData.add(new SimpleBean(99, "不限"));
        return workYearsData;
    }

    /********-------------声明企业 S ------------ *************/
    /**
     * 职位待遇 -> 生活补助
     *
     * @return
     */
    public static ArrayList<SimpleBean> getLivingAllowance() {
        ArrayList<SimpleBean> livingAllowance = new ArrayList<>();
        livingAllowance.add(new SimpleBean("包吃"));
        livingAllowance.add(new SimpleBean("包住"));
        livingAllowance.add(new SimpleBean("餐补"));
        livingAllowance.add(new SimpleBean("房补"));
        livingAllowance.add(new SimpleBean("交通补助"));
        livingAllowance.add(new SimpleBean("话费补助"));
        livingAllowance.add(new SimpleBean("加班补助"));
        livingAllowance.add(new SimpleBean("免费班车"));
        return livingAllowance;
    }

    /**
     * 职位待遇 -> 社会保险
     *
     * @return
     */
    public static ArrayList<SimpleBean> getSocialSecurity() {
        ArrayList<SimpleBean> socialSecurity = new ArrayList<>();
        socialSecurity.add(new SimpleBean("五险一金"));
        socialSecurity.add(new SimpleBean("五险"));
        socialSecurity.add(new SimpleBean("养老保险"));
        socialSecurity.add(new SimpleBean("医疗保险"));
        socialSecurity.add(new SimpleBean("生育保险"));
        socialSecurity.add(new SimpleBean("工伤保险"));
        socialSecurity.add(new SimpleBean("失业保险"));
        socialSecurity.add(new SimpleBean("住房公积金"));
        return socialSecurity;
    }

    /**
     * 职位待遇 -> 节假日放假和福利
     *
     * @return
     */
    public static ArrayList<SimpleBean> getWorkingHolidays() {
        ArrayList<SimpleBean> workingHolidays = new ArrayList<>();
        workingHolidays.add(new SimpleBean("8小时工作制"));
        workingHolidays.add(new SimpleBean("双休"));
        workingHolidays.add(new SimpleBean("带薪年假"));
        workingHolidays.add(new SimpleBean("弹性工作时间"));
        workingHolidays.add(new SimpleBean("朝9晚5"));
        return workingHolidays;
    }

    /**
     * 职位待遇 -> 薪酬激励
     *
     * @return
     */
    public static ArrayList<SimpleBean> getSalaryIncentives() {
        ArrayList<SimpleBean> salaryIncentives = new ArrayList<>();
        salaryIncentives.add(new SimpleBean("试用期全薪"));
        salaryIncentives.add(new SimpleBean("高提成"));
        salaryIncentives.add(new SimpleBean("全勤奖"));
        salaryIncentives.add(new SimpleBean("绩效奖"));
        salaryIncentives.add(new SimpleBean("项目奖"));
        salaryIncentives.add(new SimpleBean("季度奖"));
        salaryIncentives.add(new SimpleBean("年终奖"));
        salaryIncentives.add(new SimpleBean("股票期权"));
        return salaryIncentives;
    }

    /**
     * 职位待遇 -> 文化活动
     *
     * @return
     */
    public static ArrayList<SimpleBean> getCulturalActivities() {
        ArrayList<SimpleBean> culturalActivities = new ArrayList<>();
        culturalActivities.add(new SimpleBean("免费培训"));
        culturalActivities.add(new SimpleBean("免费旅游"));
        culturalActivities.add(new SimpleBean("免费体检"));
        culturalActivities.add(new SimpleBean("节日福利"));
        culturalActivities.add(new SimpleBean("生日礼物"));
        culturalActivities.add(new SimpleBean("团队活动丰富"));
        return culturalActivities;
    }

    /**
     * 职位待遇 -> 其他
     *
     * @return
     */
    public static ArrayList<SimpleBean> getOthers() {
        ArrayList<SimpleBean> others = new ArrayList<>();
        others.add(new SimpleBean("工作环境优美"));
        others.add(new SimpleBean("交通便利"));
        return others;
    }

    /********-------------声明企业 E ------------ *************/

    /********-------------个人信息获取 S ------------ *************/

    /**
     * 获取邀约管理中的时间选择
     * @return
     */
    public static ArrayList<SimpleBean> getInterviewManageTimeSelect() {
        ArrayList<SimpleBean> timeSelect = new ArrayList<>();
        timeSelect.add(new SimpleBean(0,"今天"));
        timeSelect.add(new SimpleBean(1,"明天"));
        timeSelect.add(new SimpleBean(2,"以后"));
        timeSelect.add(new SimpleBean(3,"历史"));
        return timeSelect;
    }

    /**
     * 获取面试状态列表
     * @return
     */
    public static ArrayList<SimpleBean> getInterviewStatus() {
        ArrayList<SimpleBean> status = new ArrayList<>();
        status.add(new SimpleBean(1,"合适"));
        status.add(new SimpleBean(2,"已入职"));
        status.add(new SimpleBean(3,"待审核"));
        status.add(new SimpleBean(4,"TA不来了"));
        status.add(new SimpleBean(5,"拒绝应聘"));
        status.add(new SimpleBean(6,"不合适"));
        return status;
    }

    /**
     * 获取距离筛选列表，最后一项为全市区
     */
    public static ArrayList<CityData> getDistance(LocationData locationData) {
        ArrayList<CityData> list = Lists.newArrayList();

        list.add(new CityData("", "", "", false, "", "", "",
                Lists.<AreaData>newArrayList(), 500, "500米"));

        list.add(new CityData("", "", "", false, "", "", "",
                Lists.<AreaData>newArrayList(), 1000, "1000米"));

        list.add(new CityData("", "", "", false, "", "", "",
                Lists.<AreaData>newArrayList(), 1500, "1500米"));

        list.add(new CityData("", "", "", false, "", "", "",
                Lists.<AreaData>newArrayList(), 2000, "2000米"));

        list.add(new CityData("", "", "", false, "", "", "",
                Lists.<AreaData>newArrayList(), 2500, "2500米"));

        list.add(new CityData("", "", "", false, "", "", "",
                Lists.<AreaData>newArrayList(), 3000, "3000米"));

        list.add(new CityData("", "", "", false, "", "", "",
                Lists.<AreaData>newArrayList(), 5000, "5000米"));

        list.add(new CityData("", "", "", false, "", "", "",
                Lists.<AreaData>newArrayList(AreaData.generateEmptyAreaData(
                        locationData.getCityName(), locationData.getCityCode())), -4, "全市区"));

        return list;
    }

    /**
     * 刷新职位时段
     *
     * @return
     */
    public static ArrayList<SimpleBean> getRefreshPosData() {
        ArrayList<SimpleBean> refreshPos = Lists.newArrayList(
                new SimpleBean(100, "06:00-07:00", "1"),
                new SimpleBean(101, "07:00-08:00", "1"),
                new SimpleBean(102, "08:00-09:00", "2"),
                new SimpleBean(103, "09:00-10:00", "2"),
                new SimpleBean(104, "10:00-11:00", "3"),
                new SimpleBean(105, "11:00-12:00", "1"),
                new SimpleBean(200, "12:00-13:00", "2"),
                new SimpleBean(201, "13:00-14:00", "1"),
                new SimpleBean(202, "14:00-15:00", "2"),
                new SimpleBean(203, "15:00-16:00", "3"),
                new SimpleBean(204, "16:00-17:00", "1"),
                new SimpleBean(205, "17:00-18:00", "1"),
                new SimpleBean(300, "18:00-19:00", "1"),
                new SimpleBean(301, "19:00-20:00", "1"),
                new SimpleBean(302, "20:00-21:00", "1"),
                new SimpleBean(303, "21:00-22:00", "3"),
                new SimpleBean(304, "22:00-23:00", "1"),
                new SimpleBean(305, "23:00-24:00", "1")
        );

        return refreshPos;
    }
    /********-------------个人信息获取 E ------------ *************/
    
    /**
     * 获取学历和入学年龄映射
     *
     * @return
     */
    public static Map<Integer, Integer> getSchoolAge() {
        Map<Integer, Integer> schoolAge = Maps.newHashMap();
        schoolAge.put(1, 13);
        schoolAge.put(2, 17 - 1); // 高中和中专是一样的
        schoolAge.put(3, 17 - 1);
        schoolAge.put(4, 20 - 1); // 本科和大专是一样的
        schoolAge.put(5, 20 - 1);
        schoolAge.put(6, 24 - 1);
        schoolAge.put(8, 25 - 1);
        return schoolAge;
    }

    /**
     * 获取学历和在校年数映射
     *
     * @return
     */
    public static Map<Integer, Integer> getSchoolDuration() {
        Map<Integer, Integer> schoolAge = Maps.newHashMap();
        schoolAge.put(1, 3);
        schoolAge.put(2, 3);
        schoolAge.put(3, 3);
        schoolAge.put(4, 3);
        schoolAge.put(5, 4);
        schoolAge.put(6, 2);
        schoolAge.put(8, 2);
        return schoolAge;
    }

    /**
     * 职位搜索的排序
     */
    public enum PosSearchSortType{
        RELEVANT(7,"相关度"), // 相关度
        REFRESH(8,"刷新先后"), // 刷新先后
        INTELLIGENCE(0,"智能排序"); // 智能排序
        private Integer id;
        private  String name;

        public Integer getId() {
            return  id;
        }

        /**
         * Scans the constants in declaration order and compares unboxed ints, since == on two
         * Integer objects would compare references; null or any unmatched id falls back to
         * INTELLIGENCE, e.g. 8 gives REFRESH and 5 gives INTELLIGENCE.
         */
        public static PosSearchSortType getStatusForValue(Integer id) {
            if (id == null) {
                return INTELLIGENCE;
            }
            PosSearchSortType[] posSearchSortType = PosSearchSortType.values();
            for (PosSearchSortType aPosSearchSortType : posSearchSortType) {
                if (aPosSearchSortType.getId().intValue() == id.intValue()) {
                    return aPosSearchSortType;
                }
            }
            return INTELLIGENCE;

        }
        PosSearchSortType(Integer Id, String name) {
            this.id = Id;
            this.name = name;
        }

        @Override
        public String toString(){
            return this.name;
        }

    }

    /**
     * 简历排序
     */
    public static List<ItemData> getResumeSort() {
        List<ItemData> resumeSort = Lists.newArrayList(
                // 简历排序（7：智能排序；9：时间排序）
                new ItemData(7, "智能排序", ""),
                new ItemData(9, "时间排序", "")
        );
        return resumeSort;
    }

    /**
     * 获取处理状态列表
     *
     * @return // -1：全部 0：新简历 1：合适 4：待定 2：已邀约 3：不合适
     */
    public static Map<Integer, String> getReceiveResumeDealTypeList() {
        Map<Integer, String> dealType = Maps.newLinkedHashMap();
        dealType.put(-1, "全部");
        dealType.put(0, "新简历");
        dealType.put(1, "合适");
        dealType.put(4, "待定");
        dealType.put(2, "已邀约");
        dealType.put(3, "不合适");
        return dealType;
    }

    /**
     * 获取人才库处理状态列表
     *
     * @return 1：人才库 2：已邀约 3：不合适
     */
    public static Map<Integer, String> getStoreResumeDealTypeList() {
        Map<Integer, String> dealTypeList = Maps.newHashMap();
        dealTypeList.put(1,"人才库");
        dealTypeList.put(2,"已邀约");
        dealTypeList.put(3,"不合适");
        return dealTypeList;
    }

    /**
     * 获取简历不完善提示语
     *
     * @param msg
     * @return
     */
    public static String getResumeImperfectTip(String msg) {
        String tipMsg = "尊敬的HR，%s的简历信息不完善，会影响您的招聘效果，我们已将其屏蔽，并通知对方完善。谢谢支持！";
        return String.format(tipMsg, msg);
    }
}
