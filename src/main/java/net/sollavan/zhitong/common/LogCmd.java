/*
 * Defines the event keys used for usage tracking, as public static final String constants with no
 * methods and no mutable state. Comments and section banners group them by screen or feature. Most
 * values are colon-separated paths starting with per:app: or com:app:, but a few start with
 * search: and one uses dots instead of colons. Some pairs of constants hold identical text, such
 * as PER_APP_SEARCH_POS_SCREEN and PER_APP_SEARCHPOS_SCREEN, so events logged under either name
 * cannot be told apart by value. Because these are compile-time constants, Java copies their text
 * into each class that reads them.
 */
package net.sollavan.zhitong.common;

/**
 * @类描述：埋点项统计命令
 */
public class LogCmd {

    /**
     * Sits ahead of the numbered sections, and its value has only two segments, with neither the
     * per: nor the com: leading segment that most keys below carry. Since the string is inlined
     * into every class that uses it, changing it here reaches those classes only once they are
     * recompiled.
     */
    public static final String OPEN_APP = "open:app";

    /*===============================================1.1 引导页===========================================================*/
    //引导-点击立即体验使用
    public static final String PER_APP_GUIDE_JOB = "per:app:guide:job";

    //引导-点击政企招聘
    public static final String PER_APP_GUIDE_RECRUIT = "per:app:guide:recruit";

    //引导-左滑页
    public static final String PER_APP_GUIDE_SLIDE = "per:app:guide:slide";

    //引导-点击
    public static final String PER_APP_GUIDE_CLICK = "per:app:guide:click";

    //开屏广告-点击
    public static final String PER_APP_OPEN_AD_CLICK = "per:app:openAd:click";

    //首页广告-点击
    public static final String PER_APP_INDEX_AD_CLICK = "per:app:indexAd:click";

    //广告弹窗-点击
    public static final String PER_APP_ADVERTISEMENTPOPUP_CLICK = "per:app:AdvertisementPopup:click";

    //广告弹窗-弹出
    public static final String PER_APP_ADVERTISEMENTPOPUP_POPUP = "per:app:AdvertisementPopup:popup";

    //广告弹窗-关闭
    public static final String PER_APP_ADVERTISEMENTPOPUP_QUIT = "per:app:AdvertisementPopup:quit";


    /*===============================================1.2 登录注册===========================================================*/
    //登录-点击登录
    public static final String PER_APP_ACCOUNT_LOGIN = "per:app:account:login";

    //注册-点击注册
    public static final String PER_APP_ACCOUNT_REG = "per:app:account:reg";

    //注册-点击微信登陆
    public static final String PER_APP_ACCOUNT_WECHAT = "per:app:account:wechat";

    //注册-完善个人信息
    public static final String PER_APP_ACCOUNT_PUBLIC = "per:app:account:public";

    //注册-推荐职位
    public static final String PER_APP_ACCOUNT_RECOMMEND = "per:app:account:recommend";


    //注册-到岗时间
    public static final String PER_APP_ACCOUNT_ARRIVAL_TIME = "per:app:account:ArrivalTime";

    //注册-求职状态
    public static final String PER_APP_ACCOUNT_JOB_STATE = "per:app:account:jobState";

    //简历注册
    public static final String PER_APP_RESUME_REG = "per:app:resume:reg";

    //简历注册-输入
    public static final String PER_APP_RESUME_REG_INPUT = "per:app:resume:reg:input";

    /*===============================================1.3 首页===========================================================*/
    //首页-最新
    public static final String PER_APP_HOMEPAGE_NEWEST = "per:app:homePage:newest";

    //首页-切换城市
    public static final String PER_APP_HOMEPAGE_CITY = "per:app:homePage:city";

    //首页-最新-进入职位详情
    public static final String PER_APP_NEWEST_ENTERPOSDETAIL = "per:app:newest:enterPosDetail";

    //首页-最新-下滑
    public static final String PER_APP_HOMEPAGE_NEWEST_DOWN = "per:app:homePage:newest:down";

    //首页-附近-下滑
    public static final String PER_APP_HOMEPAGE_NEARBY_DOWN = "per:app:homePage:nearby:down";

    //首页-推荐-下滑
    public static final String PER_APP_HOMEPAGE_RECOMMEND_DOWN = "per:app:homePage:recommend:down";

    //首页-选择城市-切换
    public static final String PER_APP_HOMEPAGE_CITY_CHANGE = "per:app:homePage:city:change";

    //首页-选择城市-城区
    public static final String PER_APP_HOMEPAGE_CITY_TOWN = "per:app:homePage:city:town";

    //首页-选择城市-城区-清除
    public static final String PER_APP_HOMEPAGE_CITY_TOWN_CLEAR = "per:app:homePage:city:town:clear";

    //首页-选择城市-行业
    public static final String PER_APP_HOMEPAGE_INDUSTRY = "per:app:homePage:city:industry";

    //首页-选择城市-行业-清除
    public static final String PER_APP_HOMEPAGE_INDUSTRY_CLEAR = "per:app:homePage:city:industry:clear";

    //首页-筛选
    public static final String PER_APP_HOMEPAGE_SCREEN = "per:app:homePage:screen";

    //首页-筛选-确定
    public static final String PER_APP_HOMEPAGE_SCREEN_FIX = "per:app:homePage:screen:fix";

    //首页-筛选-清除筛选
    public static final String PER_APP_HOME_PAGE_SCREEN_CLEAR = "per:app:homePage:screen:clear";

    //首页-推荐
    public static final String PER_APP_HOMEPAGE_RECOMMEND = "per:app:homePage:recommend";

    //首页-推荐-进入职位详情
    public static final String PER_APP_RECOMMEND_ENTERPOSDETAIL = "per:app:recommend:enterPosDetail";

    //首页-附近
    public static final String PER_APP_HOMEPAGE_NEARBY = "per:app:homePage:nearby";

    //首页-附近-进入职位详情
    public static final String PER_APP_NEARBY_ENTERPOSDETAIL = "per:app:nearby:enterPosDetail";

    //首页-完善简历
    public static final String PER_APP_HOMEPAGE_PERFECTRESUME = "per:app:homePage:PerfectResume";

    //完善简历-继续
    public static final String PER_APP_PERFECTRESUME_CONTINUE = "per:app:PerfectResume:continue";

    //完善简历-退出
    public static final String PER_APP_PERFECTRESUME_QUIT = "per:app:PerfectResume:quit";

    //完善简历-中断退出
    public static final String PER_APP_PERFECTRESUME_QUITBREAK = "per:app:PerfectResume:quitbreak";

    //首页-聊天
    public static final String PER_APP_HOMEPAGE_CHAT = "per:app:homePage:chat";

    //首页-优化简历
    public static final String PER_APP_HOMEPAGE_PERFECTRESUMEOK = "per:app:homePage:PerfectResumeOK";

    //首页-优化简历-立即优化
    public static final String PER_APP_HOME_PAGE_NOWOPTIMIZE = "per:app:homePage:NowOptimize";

    //首页-优化简历-稍后优化
    public static final String PER_APP_HOME_PAGE_LATEROPTIMIZE = "per:app:homePage:LaterOptimize";

    //首页-进入职位列表
    public static final String PER_APP_HOMEPAGE_POS = "per:app:homePage:pos";

    //首页-进入政企招聘
    public static final String PER_APP_HOMEPAGE_RECRUIT = "per:app:homePage:recruit";

    //首页-进入VR看工厂
    public static final String PER_APP_HOMEPAGE_VR = "per:app:homePage:VR";

    //首页-进入我的
    public static final String PER_APP_HOMEPAGE_MINE = "per:app:homePage:mine";

    //首页-求职意向
    public static final String PER_APP_HOMEPAGE_INTENTJOB = "per:app:homePage:intentJob";

    //提示-点击
    public static final String PER_APP_TIPS_CLICK = "per:app:tips:click";

    //首页-职位推荐
    public static final String PER_APP_HOMEPAGE_POSRECOMMEND = "per:app:homePage:PosRecommend";

    //职位推荐-点击
    public static final String PER_APP_POSRECOMMEND_CLICK = "per:app:PosRecommend:click";

    //职位推荐-取消
    public static final String PER_APP_POSRECOMMEND_CANCEL = "per:app:PosRecommend:cancel";

    //职位推荐-关闭
    public static final String PER_APP_POSRECOMMEND_CLOSE = "per:app:PosRecommend:close";

    //定位-城市
    public static final String PER_APP_LOCATION_CITY = "per:app:location:city";

    //定位-城市-确定
    public static final String PER_APP_LOCATION_CITY_SUBMIT = "per:app:location:city:submit";

    //定位-行业
    public static final String PER_APP_LOCATION_INDUSTRY = "per:app:location:industry";

    //定位-清除选择
    public static final String PER_APP_LOCATION_CLEAR = "per:app:location:clear";

    //定位-城区
    public static final String PER_APP_LOCATION_TOWN = "per:app:location:town";

    //定位-获取位置
    public static final String PER_APP_LOCATION_GET = "per:app:location:get";

    //定位-地点变更
    public static final String PER_APP_LOCATION_CHANGE = "per:app:location:change";

    /*===============================================1.4 搜索===========================================================*/
    //搜索-搜索栏-点击职位
    public static final String PER_APP_SEARCH_POS = "per:app:searchPos:pos";

    //搜索-搜索栏-点击公司
    public static final String PER_APP_SEARCH_COM = "per:app:searchPos:com";

    //搜索-搜索栏-点击地点
    public static final String PER_APP_SEARCH_CITY = "per:app:searchPos:city";

    //搜索-搜索栏-点击街道
    public static final String PER_APP_SEARCH_TOWN = "per:app:searchPos:town";

    //搜索-搜索栏-点击热门职位
    public static final String PER_APP_SEARCH_HOT_POS = "per:app:searchPos:hotPos";

    //搜索职位-横幅
    public static final String PER_APP_SEARCHPOS_BANNER = "per:app:searchPos:banner";

    //搜索职位-点击定位
    public static final String PER_APP_SEARCHPOS_CURRENTCITY = "per:app:searchPos:CurrentCity";

    //搜索职位-点击筛选
    public static final String PER_APP_SEARCH_POS_FILTER = "per:app:searchPos:filter";

    //搜索职位-筛选
    public static final String PER_APP_SEARCH_POS_SCREEN = "per:app:searchPos:screen";

    //搜索职位-筛选
    public static final String PER_APP_SEARCHPOS_SCREEN = "per:app:searchPos:screen";

    //搜索职位-筛选-确定
    public static final String PER_APP_SEARCHPOS_SCREEN_FIX = "per:app:searchPos:screen:fix";

    //搜索职位-关键字输入
    public static final String PER_APP_SEARCH_POS_KEYWORD_INPUT = "per:app:searchPos:keywordInput";

    //搜索-搜索栏-定位权限
    public static final String PER_APP_SEARCHPOS_LOCATIONPERMISSIONS = "per:app:searchPos:LocationPermissions";

    //搜索职位-点击更多筛选
    public static final String PER_APP_SEARCHPOS_MORE = "per:app:searchPos:more";

    //搜索职位-点击更多筛选（X）
    public static final String PER_APP_SEARCHPOS_MORE_CLOSE = "per:app:searchPos:more:close";

    //搜索职位-点击附近街道
    public static final String PER_APP_SEARCHPOS_TOWN_NEARBY = "per:app:searchPos:town:nearby";

    //搜索职位-清除历史记录
    public static final String PER_APP_SEARCH_POS_CLEAR_HISTORY = "per:app:searchPos:ClearHistory";

    //搜索职位-进入职位详情
    public static final String SEARCH_POS_ENTER_RES_DETAIL = "search:pos:enterPosDetail";

    //搜索简历-进入简历详情
    public static final String SEARCH_RES_ENTER_RES_DETAIL = "search:res:enterResDetail";

    //搜索简历-关键字搜索
    public static final String COM_APP_SEARCH_RES_BY_KEYWORD = "com:app:searchRes:byKeyword";

    //搜索简历-筛选
    public static final String COM_APP_SEARCH_RES_FILTER = "com:app:searchRes:filter";

    //选择地区-城市
    public static final String PER_APP_SEARCH_TOWN_CITY = "per:app:searchPos:town:city";

    //选择地区-行业
    public static final String PER_APP_SEARCH_TOWN_INDUSTRY = "per:app:searchPos:town:industry";

    //选择地区-城区
    public static final String PER_APP_SEARCH_TOWN_TOWN = "per:app:searchPos:town:town";

    /*===============================================1.5 消息===========================================================*/
    //自定义消息-点击自定义消息
    public static final String PER_APP_CUSTOMNOTICEMESSAGE_NEWS = "per:app:CustomNoticeMessage:news";

    //自定义消息-点击相关官方消息
    public static final String PER_APP_CUSTOMNOTICEMESSAGE_RELEVANT = "per:app:CustomNoticeMessage:relevant";

    //自定义消息-点击猜你所爱
    public static final String PER_APP_CUSTOMNOTICEMESSAGE_LIKE = "per:app:CustomNoticeMessage:like";

    /*===============================================1.6 对话===========================================================*/
    //职位聊天-点击职位聊天
    public static final String PER_APP_POS_CHAT = "per:app:pos:chat";

    //职位聊天-点击视频
    public static final String PER_APP_POS_CHAT_VIDEO = "per:app:pos:chat:video";

    //职位聊天-点击企业详情
    public static final String PER_APP_POS_CHAT_COM_DETAIL = "per:app:pos:chat:ComDetail";

    //职位聊天-点击职位详情
    public static final String PER_APP_POS_CHAT_POS_DETAIL = "per:app:pos:chat:PosDetail";

    //职位聊天-查看会话消息
    public static final String PER_APP_POS_CHAT_MESSAGE = "per:app:pos:chat:message";

    //职位聊天-投递
    public static final String PER_APP_POS_CHAT_APPLY = "per:app:pos:chat:apply";

    //职位聊天-添加黑名单
    public static final String PER_APP_POS_CHAT_BAN = "per:app:pos:chat:ban";

    //职位聊天-举报
    public static final String PER_APP_POS_CHAT_REPORT = "per:app:pos:chat:report";

    //职位聊天-举报-提交
    public static final String PER_APP_POS_CHAT_REPORT_SUBMIT = "per:app:pos:chat:report:submit";

    //投递成功-向更多招聘官套磁
    public static final String PER_APP_APPLYSUCCESS_CHATALL = "per:app:applySuccess:chatAll";

    //投递成功-把个人简历发给更多招聘官
    public static final String PER_APP_APPLYSUCCESS_APPLYALL = "per:app:applySuccess:applyAll";

    //投递成功-更换2-3个偏好岗位
    public static final String PER_APP_APPLYSUCCESS_CHANGE = "per:app:applySuccess:change";

    //投递成功-聊天
    public static final String PER_APP_APPLYSUCCESS_CHAT = "per:app:applySuccess:chat";

    //投递成功-退出
    public static final String PER_APP_APPLYSUCCESS_QUIT = "per:app:applySuccess:quit";

    //简历投递成功-向更多招聘官套磁
    public static final String PER_APP_RESUMESUCCESS_CHATALL = "per:app:resumeSuccess:chatAll";

    //简历投递成功-把个人简历发给更多招聘官
    public static final String PER_APP_RESUMESUCCESS_APPLYALL = "per:app:resumeSuccess:applyAll";

    //简历投递成功-更换2-3个偏好岗位
    public static final String PER_APP_RESUMESUCCESS_CHANGE = "per:app:resumeSuccess:change";

    //简历投递成功-聊天
    public static final String PER_APP_RESUMESUCCESS_CHAT = "per:app:resumeSuccess:chat";

    //简历投递成功-退出
    public static final String PER_APP_RESUMESUCCESS_QUIT = "per:app:resumeSuccess:quit";

    //注册成功-向更多招聘官套磁
    public static final String PER_APP_REGSUCCESS_CHATALL = "per:app:regSuccess:chatAll";

    //注册成功-把个人简历发给更多招聘官
    public static final String PER_APP_REGSUCCESS_APPLYALL = "per:app:regSuccess:applyAll";

    //注册成功-更换2-3个偏好岗位
    public static final String PER_APP_REGSUCCESS_CHANGE = "per:app:regSuccess:change";

    //注册成功-聊天
    public static final String PER_APP_REGSUCCESS_CHAT = "per:app:regSuccess:chat";

    //注册成功-退出
    public static final String PER_APP_REGSUCCESS_QUIT = "per:app:regSuccess:quit";

    //一键投递-回到首页
    public static final String PER_APP_APPLYALL_GOINDEX = "per:app:applyall:goindex";

    //一键投递-无职位退出
    public static final String PER_APP_APPLYALL_QUITNOPOS = "per:app:applyall:quitnopos";

    //批量投递-全选
    public static final String PER_APP_BATCHAPPLY_ALL = "per:app:BatchApply:all";

    //批量投递-投递
    public static final String PER_APP_BATCHAPPLY_APPLY = "per:app:BatchApply:apply";

    //批量投递-取消
    public static final String PER_APP_BATCHAPPLY_CANCEL = "per:app:BatchApply:cancel";

    //批量投递-点击
    public static final String PER_APP_BATCHAPPLY_CLICK = "per:app:BatchApply:click";

    //聊天-全部已读
    public static final String PER_APP_CHAT_READALL = "per:app:chat:readAll";

    //聊天-邀请面试-拒绝
    public static final String PER_APP_CHAT_INVITE_REJECT = "per:app:chat:invite:reject";

    //聊天-邀请面试-接受
    public static final String PER_APP_CHAT_INVITE_APPLY = "per:app:chat:invite:apply";

    //聊天-邀请面试-面试详情
    public static final String PER_APP_CHAT_INVITE_INTERVIEWDETAIL = "per:app:chat:invite:interviewDetail";

    //聊天-弱提示
    public static final String PER_APP_CHAT_WEAK = "per:app:chat:weak";

    //聊天-发送简历
    public static final String PER_APP_CHAT_APPLY = "per:app:chat:apply";

    //聊天-套磁
    public static final String PER_APP_CHAT_CHAT = "per:app:chat:chat";

    //聊天-面试-拨打电话
    public static final String PER_APP_CHAT_INTERVIEW_PHONE = "per:app:chat:interview:phone";

    //聊天-面试-地图
    public static final String PER_APP_CHAT_INTERVIEW_MAP = "per:app:chat:interview:map";

    //聊天-面试-面试取消
    public static final String PER_APP_CHAT_INTERVIEW_DELETE = "per:app:chat:interview:delete";

    //聊天-面试-面试取消-取消
    public static final String PER_APP_CHAT_INTERVIEW_DELETE_CANCEL = "per:app:chat:interview:delete:cancel";

    //聊天-面试-面试取消-确认取消
    public static final String PER_APP_CHAT_INTERVIEW_DELETE_CONFIRM = "per:app:chat:interview:delete:confirm";

    //聊天-面试-面试详情
    public static final String PER_APP_CHAT_INTERVIEW_DETAIL = "per:app:chat:interview:interviewDetail";

    //聊天-面试-继续聊
    public static final String PER_APP_CHAT_INTERVIEW_CHAT = "per:app:chat:interview:chat";

    //聊天-面试
    public static final String PER_APP_CHAT_INTERVIEW = "per:app:chat:interview";

    //聊天-复制
    public static final String PER_APP_CHAT_COPY = "per:app:chat:copy";

    //聊天-撤回
    public static final String PER_APP_CHAT_RECALL = "per:app:chat:recall";

    //聊天-了解
    public static final String PER_APP_CHAT_LEARN = "per:app:chat:learn";

    //聊天-进入职位详情
    public static final String PER_APP_CHAT_ENTERPOSDETAIL = "per:app:chat:enterPosDetail";

    //聊天-优化打招呼
    public static final String PER_APP_CHAT_OPTIMIZE = "per:app:chat:optimize";

    //聊天-设置
    public static final String PER_APP_CHAT_SETTING = "per:app:chat:setting";

    //聊天-设置-置顶
    public static final String PER_APP_CHAT_SETTING_TOP = "per:app:chat:setting:top";

    //聊天-设置-拨打电话
    public static final String PER_APP_CHAT_SETTING_CALL = "per:app:chat:setting:call";

    //聊天-设置-查看企业详情
    public static final String PER_APP_CHAT_SETTING_ENTERCOMDETAIL = "per:app:chat:setting:enterComDetail";

    //聊天-设置-拉黑
    public static final String PER_APP_CHAT_SETTING_BAN = "per:app:chat:setting:ban";

    //聊天-设置-清空聊天记录
    public static final String PER_APP_CHAT_SETTING_CLEAR = "per:app:chat:setting:clear";

    //聊天-设置-清空聊天记录-清空
    public static final String PER_APP_CHAT_SETTING_CLEAR_CONFIRM = "per:app:chat:setting:clear:confirm";

    //聊天-设置-清空聊天记录-取消
    public static final String PER_APP_CHAT_SETTING_CLEAR_CANCEL = "per:app:chat:setting:clear:cancel";

    //聊天-设置-举报
    public static final String PER_APP_CHAT_SETTING_REPORT = "per:app:chat:setting:report";

    //聊天-设置-举报-提交
    public static final String PER_APP_CHAT_SETTING_REPORT_CONFIRM = "per:app:chat:setting:report:confirm";

    //聊天-不感兴趣-确定
    public static final String PER_APP_CHAT_NOTINTERESTED_CONFIRM = "per:app:chat:NotInterested:confirm";

    //聊天-不感兴趣
    public static final String PER_APP_CHAT_NOTINTERESTED = "per:app:chat:NotInterested";

    //聊天-不感兴趣-取消
    public static final String PER_APP_CHAT_NOTINTERESTED_CANCEL = "per:app:chat:NotInterested:cancel";

    //聊天-更多
    public static final String PER_APP_CHAT_MORE = "per:app:chat:more";

    //聊天-更多-照片
    public static final String PER_APP_CHAT_MORE_PICTURE = "per:app:chat:more:picture";

    //聊天-更多-拍摄
    public static final String PER_APP_CHAT_MORE_SHOT = "per:app:chat:more:shot";

    //聊天-更多-语音
    public static final String PER_APP_CHAT_MORE_VOICE = "per:app:chat:more:voice";

    //聊天-更多-视频
    public static final String PER_APP_CHAT_MORE_VIDEO = "per:app:chat:more:video";

    //聊天-电话
    public static final String PER_APP_CHAT_MOBILE = "per:app:chat:mobile";

    //聊天-底部常用语
    public static final String PER_APP_CHAT_COMMONWORDS = "per:app:chat:CommonWords";

    //聊天-底部常用语-点击发送
    public static final String PER_APP_CHAT_COMMONWORDS_SEND = "per:app:chat:CommonWords:send";

    //常用语-置顶
    public static final String PER_APP_COMMONWORDS_TOP = "per:app:CommonWords:top";

    //聊天-底部常用语-点击关闭
    public static final String PER_APP_CHAT_COMMONWORDS_CLOSE = "per:app:chat:CommonWords:close";

    //聊天-底部常用语-管理
    public static final String PER_APP_CHAT_COMMONWORDS_MANAGE = "per:app:chat:CommonWords:manage";

    //常用语-编辑
    public static final String PER_APP_COMMONWORDS_EDIT = "per:app:CommonWords:edit";

    //常用语-删除
    public static final String PER_APP_COMMONWORDS_DELETE = "per:app:CommonWords:delete";

    //聊天-谁看过我-进入企业详情
    public static final String PER_APP_CHAT_WHO_ENTERCOMDETAIL = "per:app:chat:who:enterComDetail";

    //聊天-谁看过我-进入职位详情
    public static final String PER_APP_CHAT_WHO_ENTERPOSDETAIL = "per:app:chat:who:enterPosDetail";

    //聊天-推送-点击
    public static final String PER_APP_CHAT_APPPUSH_CLICK = "per:app:chat:appPush:click";

    //聊天-推送-关闭
    public static final String PER_APP_CHAT_APPPUSH_CLOSe = "per:app:chat:appPush:close";

    //聊天-谁看过我
    public static final String PER_APP_CHAT_WHO = "per:app:chat:who";

    //职位-联系-联系
    public static final String PER_APP_POS_CONTACT_CONTACT = "per:app:pos:contact:contact";

    //职位-立即投递
    public static final String PER_APP_POS_NOWAPPLY = "per:app:pos:Nowapply";

    //投递-求职状态-确认
    public static final String PER_APP_APPLY_JOBSTATE_CONFIRM = "per:app:apply:jobState:confirm";

    //职位-立即退出
    public static final String PER_APP_POS_NOWQUIT = "per:app:pos:Nowquit";

    //投递-求职状态-取消
    public static final String PER_APP_APPLY_JOBSTATE_CANCEL = "per:app:apply:jobState:cancel";

    //发现（启动页）
    public static final String PER_APP_HOMEPAGE_DISCOVER = "per:app:homePage:discover";

    //职位-稍后完善
    public static final String PER_APP_POS_IMPROVELATER = "per:app:pos:Improvelater";

    //完善简历-拒绝
    public static final String PER_APP_PERFECTRESUME_REJECT = "per:app:PerfectResume:reject";

    //职位-稍后优化
    public static final String PER_APP_POS_LATEROPTIMIZE = "per:app:pos:LaterOptimize";

    //职位-立即优化
    public static final String PER_APP_POS_NOWOPTIMIZE = "per:app:pos:NowOptimize";

    //职位-进入企业详情
    public static final String PER_APP_POS_ENTETCOMDETAIL = "per:app:pos:entetComDetail";

    //简历-我的-去完善
    public static final String PER_APP_RESUME_MYGOPERFECT = "per:app:resume:mygoperfect";

    //简历-投递-去完善
    public static final String PER_APP_RESUME_APPLYPERFECT = "per:app:resume:applyperfect";

    //简历-聊天-去完善
    public static final String PER_APP_RESUME_CHATPERFECT = "per:app:resume:chatperfect";

    //简历-编辑简历-去完善
    public static final String PER_APP_RESUME_EDITRESUMEPERFECT = "per:app:resume:editresumeperfect";

    //简历-面试邀请-去完善
    public static final String PER_APP_RESUME_INVITATIONPERFECT = "per:app:resume:invitationperfect";

    //简历-消息-去完善
    public static final String PER_APP_RESUME_MESSAGEPERFECT = "per:app:resume:messageperfect";

    //简历-电话-去完善
    public static final String PER_APP_RESUME_PHONEPERFECT = "per:app:resume:phoneperfect";

    //感兴趣-进入企业详情
    public static final String PER_APP_INTEREST_ENTERCOMDETAIL = "per:app:interest:enterComDetail";

    //感兴趣-进入职位详情
    public static final String PER_APP_INTEREST_ENTERPOSDETAIL = "per:app:interest:enterPosDetail";

    //扫描人脸二维码
    public static final String COM_APP_FACEQRCODE_SCAN = "com:app:faceQRCode:scan";

    //简历-谁看过我-去完善
    public static final String PER_APP_RESUME_SEEMEPERFECT = "per:app:resume:seemeperfect";

    //简历-消息职位-去完善
    public static final String PER_APP_RESUME_MESSAGEPOSPERFECT = "per:app:resume:messageposperfect";

    //感兴趣-更多职位
    public static final String PER_APP_INTEREST_MOREPOS = "per:app:interest:MorePos";

    //简历-示例
    public static final String PER_APP_RESUME_EXAMPLE = "per:app:resume:example";

    //简历-示例-更换
    public static final String PER_APP_RESUME_EXAMPLE_CHANGE = "per:app:resume:example:change";

    //优化-立即优化
    public static final String PER_APP_OPTIMIZE_OPTIMIZE = "per:app:optimize:optimize";

    //完善简历-去完善
    public static final String PER_APP_PERFECTRESUME_PERFECT = "per:app:PerfectResume:perfect";

    //完善简历-稍后
    public static final String PER_APP_PERFECTRESUME_WAIT = "per:app:PerfectResume:wait";

    //完善简历-获取简历
    public static final String PER_APP_PERFECTRESUME_GETRESUMEREG = "per:app:PerfectResume:GetResumeReg";

    //完善简历-简历注册完成
    public static final String PER_APP_PERFECTRESUME_RESUMEREGOK = "per:app:PerfectResume:ResumeRegOK";

    //通知-弹框
    public static final String PER_APP_NOTICE_POPUP = "per:app:notice:popup";

    //通知-取消
    public static final String PER_APP_NOTICE_CANCEL = "per:app:notice:cancel";

    //通知-去开启
    public static final String PER_APP_NOTICE_GOOPEN = "per:app:notice:goopen";

    //消息-回复
    public static final String PER_APP_NEWS_REPLY = "per:app:news:reply";

    //免费评估-点击A
    public static final String PER_APP_FREEASSESS_CLICKA = "per:app:FreeAssess:clickA";

    //免费评估-点击B
    public static final String PER_APP_FREEASSESS_CLICKB = "per:app:FreeAssess:clickB";

    //我的-测评
    public static final String PER_APP_MINE_APPRAISAL = "per:app:mine:appraisal";

    //我的-优化
    public static final String PER_APP_MINE_OPTIMIZE = "per:app:mine:optimize";

    //我的-薪资查询
    public static final String PER_APP_MINE_SALARYQUERY = "per:app:mine:SalaryQuery";

    //聊天-视频
    public static final String APP_CHAT_VIDEO = "app.chat.video";

    //薪资报告-分享-复制
    public static final String PER_APP_SALARYREPORT_SHARE_COPY = "per:app:SalaryReport:share:copy";

    //薪资报告-分享-微信
    public static final String PER_APP_SALARYREPORT_SHARE_WECHAT = "per:app:SalaryReport:share:wechat";

    //薪资报告-分享-取消
    public static final String PER_APP_SALARYREPORT_SHARE_CANCEL = "per:app:SalaryReport:share:cancel";

    //常用语-添加
    public static final String PER_APP_COMMONWORDS_ADD = "per:app:CommonWords:add";

    //VR全景-点击
    public static final String PER_APP_VR_PANORAMA_CLICK = "per:app:VRpanorama:click";

    //VR全景-进入VR
    public static final String PER_APP_VR_PANORAMA_ENTER_VR = "per:app:VRpanorama:EnterVR";

    //VR全景-进入详情
    public static final String PER_APP_VR_PANORAMA_ENTER_DETAIL = "per:app:VRpanorama:EnterDetail";

    //VR全景-视频
    public static final String PER_APP_VR_PANORAMA_VIDEO = "per:app:VRpanorama:video";


    /*===============================================1.7 mine===========================================================*/
    //个人简历-基本信息
    public static final String PER_APP_MYRESUME_BASE = "per:app:MyResume:base";

    //个人简历-基本信息编辑
    public static final String PER_APP_MYRESUME_BASE_EDIT = "per:app:MyResume:base:edit";

    //个人简历-基本信息编辑-返回
    public static final String PER_APP_MYRESUME_BASE_QUIT = "per:app:MyResume:base:quit";

    //个人简历-教育经历
    public static final String PER_APP_MYRESUME_EDUCATION = "per:app:MyResume:education";

    //个人简历-添加教育经历
    public static final String PER_APP_MYRESUME_EDUCATION_ADD = "per:app:MyResume:education:add";

    //个人简历-编辑教育经历
    public static final String PER_APP_MYRESUME_EDUCATION_EDIT = "per:app:MyResume:education:edit";

    //个人简历-编辑教育经历-删除教育经历
    public static final String PER_APP_MYRESUME_EDUCATION_DELETE = "per:app:MyResume:education:delete";

    //个人简历-编辑教育经历-返回
    public static final String PER_APP_MYRESUME_EDUCATION_QUIT = "per:app:MyResume:education:quit";

    //个人简历-求职意向
    public static final String PER_APP_MYRESUME_INTENT = "per:app:MyResume:intent";

    //个人简历-求职意向-添加
    public static final String PER_APP_MYRESUME_INTENT_ADD = "per:app:MyResume:intent:add";

    //个人简历-求职意向-编辑
    public static final String PER_APP_MYRESUME_INTENT_EDIT = "per:app:MyResume:intent:edit";

    //个人简历-求职意向-删除
    public static final String PER_APP_MYRESUME_INTENT_DELETE = "per:app:MyResume:intent:delete";

    //个人简历-求职意向-返回
    public static final String PER_APP_MYRESUME_INTENT_QUIT = "per:app:MyResume:intent:quit";

    //个人简历-专业证书
    public static final String PER_APP_MYRESUME_CERTIFICATE = "per:app:MyResume:certificate";

    //个人简历-专业证书-添加
    public static final String PER_APP_MYRESUME_CERTIFICATE_ADD = "per:app:MyResume:certificate:add";

    //个人简历-专业证书-编辑
    public static final String PER_APP_MYRESUME_CERTIFICATE_EDIT = "per:app:MyResume:certificate:edit";

    //个人简历-专业证书-删除
    public static final String PER_APP_MYRESUME_CERTIFICATE_DELETE = "per:app:MyResume:certificate:delete";

    //个人简历-专业证书-返回
    public static final String PER_APP_MYRESUME_CERTIFICATE_QUIT = "per:app:MyResume:certificate:quit";

    //个人简历-专业技能
    public static final String PER_APP_MYRESUME_SKILL = "per:app:MyResume:skill";

    //个人简历-专业技能-添加
    public static final String PER_APP_MYRESUME_SKILL_ADD = "per:app:MyResume:skill:add";

    //个人简历-专业技能-编辑
    public static final String PER_APP_MYRESUME_SKILL_EDIT = "per:app:MyResume:skill:edit";

    //个人简历-专业技能-删除
    public static final String PER_APP_MYRESUME_SKILL_DELETE = "per:app:MyResume:skill:delete";

    //个人简历-专业技能-返回
    public static final String PER_APP_MYRESUME_SKILL_QUIT = "per:app:MyResume:skill:quit";

    //个人简历-培训经历
    public static final String PER_APP_MYRESUME_TRAIN = "per:app:MyResume:train";

    //个人简历-培训经历-添加
    public static final String PER_APP_MYRESUME_TRAIN_ADD = "per:app:MyResume:train:add";

    //个人简历-培训经历-编辑
    public static final String PER_APP_MYRESUME_TRAIN_EDIT = "per:app:MyResume:train:edit";

    //个人简历-培训经历-删除
    public static final String PER_APP_MYRESUME_TRAIN_DELETE = "per:app:MyResume:train:delete";

    //个人简历-培训经历-返回
    public static final String PER_APP_MYRESUME_TRAIN_QUIT = "per:app:MyResume:train:quit";

    //个人简历-个人优势
    public static final String PER_APP_MYRESUME_ADVANTAGE = "per:app:MyResume:advantage";

    //个人简历-个人优势-编辑
    public static final String PER_APP_MYRESUME_ADVANTAGE_EDIT = "per:app:MyResume:advantage:edit";

    //个人简历-个人优势-返回
    public static final String PER_APP_MYRESUME_ADVANTAGE_QUIT = "per:app:MyResume:advantage:quit";

    //个人简历-工作经历
    public static final String PER_APP_MYRESUME_WORK = "per:app:MyResume:work";

    //个人简历-工作经历-添加
    public static final String PER_APP_MYRESUME_WORK_ADD = "per:app:MyResume:work:add";

    //个人简历-工作经历-编辑
    public static final String PER_APP_MYRESUME_WORK_EDIT = "per:app:MyResume:work:edit";

    //个人简历-工作经历-返回
    public static final String PER_APP_MYRESUME_WORK_QUIT = "per:app:MyResume:work:quit";

    //个人简历-项目经历
    public static final String PER_APP_MYRESUME_PROJECT = "per:app:MyResume:project";

    //个人简历-项目经历-添加
    public static final String PER_APP_MYRESUME_PROJECT_ADD = "per:app:MyResume:project:add";

    //个人简历-项目经历-编辑
    public static final String PER_APP_MYRESUME_PROJECT_EDIT = "per:app:MyResume:project:edit";

    //个人简历-项目经历-删除
    public static final String PER_APP_MYRESUME_PROJECT_DELETE = "per:app:MyResume:project:delete";

    //个人简历-项目经历-返回
    public static final String PER_APP_MYRESUME_PROJECT_QUIT = "per:app:MyResume:project:quit";

    //个人简历-作品案例
    public static final String PER_APP_MYRESUME_WORKS = "per:app:MyResume:works";

    //个人简历-作品案例-添加
    public static final String PER_APP_MYRESUME_WORKS_ADD = "per:app:MyResume:works:add";

    //个人简历-作品案例-编辑
    public static final String PER_APP_MYRESUME_WORKS_EDIT = "per:app:MyResume:works:edit";

    //个人简历-作品案例-删除
    public static final String PER_APP_MYRESUME_WORKS_DELETE = "per:app:MyResume:works:delete";

    //个人简历-作品案例-返回
    public static final String PER_APP_MYRESUME_WORKS_QUIT = "per:app:MyResume:works:quit";

    //个人简历-预览
    public static final String PER_APP_MYRESUME_PREVIEW = "per:app:MyResume:preview";

    //个人简历-预览-分享
    public static final String PER_APP_MYRESUME_PREVIEW_SHARE = "per:app:MyResume:preview:share";

    //个人简历-预览-分享-微信
    public static final String PER_APP_MYRESUME_PREVIEW_SHARE_WECHAT = "per:app:MyResume:preview:share:wechat";

    //个人简历-预览-分享-QQ
    public static final String PER_APP_MYRESUME_PREVIEW_SHARE_QQ = "per:app:MyResume:preview:share:qq";

    //个人简历-预览-分享-取消
    public static final String PER_APP_MYRESUME_PREVIEW_SHARE_CANCEL = "per:app:MyResume:preview:share:cancel";

    //求职意向-添加
    public static final String PER_APP_INTENT_ADD = "per:app:intent:add";

    //求职意向-编辑
    public static final String PER_APP_INTENT_EDIT = "per:app:intent:edit";

    //求职意向-删除
    public static final String PER_APP_INTENT_DELETE = "per:app:intent:delete";

    //求职意向-保存
    public static final String PER_APP_INTENT_PRESERVATION = "per:app:intent:preservation";

    //设置-授权-定位
    public static final String PER_APP_SETTING_POWER_LOCATION = "per:app:setting:power:location";

    //设置-授权-存储
    public static final String PER_APP_SETTING_POWER_STORAGE = "per:app:setting:power:storage";

    //设置-授权-录音
    public static final String PER_APP_SETTING_POWER_MICROPHONE = "per:app:setting:power:Microphone";

    //设置-授权-相机
    public static final String PER_APP_SETTING_POWER_CAMERA = "per:app:setting:power:camera";

    //设置-授权-设备
    public static final String PER_APP_SETTING_POWER_EQUIPMENT = "per:app:setting:power:equipment";

    //设置面板权限
    public static final String PER_APP_SETTING_POWER = "per:app:setting:power";

    //设置之微信绑定
    public static final String PER_APP_SETTING_WECHAT = "per:app:setting:wechat";

    //通知管理-微信
    public static final String PER_APP_NOTICEMANAGER_WECHAT = "per:app:NoticeManager:wechat";

    //通知管理-谁看过我
    public static final String PER_APP_NOTICEMANAGER_WHO = "per:app:NoticeManager:who";

    //通知管理-提醒
    public static final String PER_APP_NOTICEMANAGER_REMIND = "per:app:NoticeManager:remind";

    //屏蔽公司-添加
    public static final String PER_APP_SHIELDCOM_SHIELD = "per:app:ShieldCom:shield";

    //屏蔽公司-关键字输入
    public static final String PER_APP_SHIELDCOM_KEYWORDINPUT = "per:app:ShieldCom:KeywordInput";

    //常用语-保存
    public static final String PER_APP_COMMONWORDS_PRESERVE = "per:app:CommonWords:preserve";

    //简历-编辑
    public static final String PER_APP_RESUME_EDIT = "per:app:resume:edit";

    //简历-刷新
    public static final String PER_APP_RESUME_REFRESH = "per:app:resume:refresh";

    //简历-优化
    public static final String PER_APP_RESUME_OPTIMIZATION = "per:app:resume:optimization";

    //意见反馈-提交
    public static final String PER_APP_FEEDBACK_SUBMIT = "per:app:Feedback:submit";

    //隐私协议-点击
    public static final String PER_APP_PRIVACYPOLICY_CLICK = "per:app:PrivacyPolicy:click";

    //隐私协议-点击-取消
    public static final String PER_APP_PRIVACYPOLICY_CLICK_CANCEL = "per:app:PrivacyPolicy:click:cancel";

    //隐私协议-点击-确定
    public static final String PER_APP_PRIVACYPOLICY_CLICK_CONFIRM = "per:app:PrivacyPolicy:click:confirm";

    //隐私协议-不同意
    public static final String PER_APP_PRIVACYPOLICY_REJECT = "per:app:PrivacyPolicy:reject";

    //隐私协议-同意
    public static final String PER_APP_PRIVACYPOLICY_AGREE = "per:app:PrivacyPolicy:agree";

    /*===============================================1.8 面谈通知fragment===========================================================*/
    //通话标记-点击
    public static final String PER_APP_CALL_MARK_CLICK = "per:app:call:mark:click";

    /*============================================职位详情==========================================================*/
    //职位详情-投递
    public static final String PER_APP_POS_APPLY = "per:app:pos:apply";

    //职位详情-切换
    public static final String PER_APP_POS_CHANGE = "per:app:pos:change";

    //职位详情-联系
    public static final String PER_APP_POS_CONTACT = "per:app:pos:contact";

    //职位详情-收藏
    public static final String PER_APP_POS_FAVOR = "per:app:pos:favor";

    //职位详情-地图
    public static final String PER_APP_POS_MAP = "per:app:pos:map";

    //职位详情-地图-导航
    public static final String PER_APP_POS_MAP_NAV = "per:app:pos:map:navigation";

    //职位详情-电话-点击
    public static final String PER_APP_POS_MOBILE_CLICK = "per:app:pos:mobile:click";

    //职位详情-下载提示-关闭
    public static final String PER_APP_POS_PANDADOWNLOAD_CLOSE = "per:app:pos:PandaDownload:close";

    //职位详情-下载提示-下载
    public static final String PER_APP_POS_PANDADOWNLOAD_DOWNLOAD = "per:app:pos:PandaDownload:download";

    //职位详情-滑动
    public static final String PER_APP_POS_SLIDE = "per:app:pos:slide";

    //职位详情-标签-点击
    public static final String PER_APP_POS_TAG_CLICK = "per:app:pos:tag:click";

    //职位详情-标签-关闭
    public static final String PER_APP_POS_TAG_CLOSE = "per:app:pos:tag:close";

    //地图-导航
    public static final String PER_APP_MAP_NAVIGATION = "per:app:map:navigation";

    //中介-点击
    public static final String PER_APP_INTERMEDIARY_CLICK = "per:app:Intermediary:click";

    /*============================================企业详情==========================================================*/
    //企业详情-相册
    public static final String PER_APP_COM_ALBUM = "per:app:com:album";

    //企业详情-拉黑
    public static final String PER_APP_COM_BAN = "per:app:com:ban";

    //企业详情-工商信息
    public static final String PER_APP_COM_BUSINESS = "per:app:com:business";

    //企业详情-复制
    public static final String PER_APP_COM_COPY = "per:app:com:copy";

    //企业详情-进入职位详情
    public static final String PER_APP_COM_ENTERPOSDETAIL = "per:app:com:enterPosDetail";

    //企业详情-进入职位详情
    public static final String PER_APP_COM_ENTER_POS_DETAIL = "per:app:com:enterPosDetail";

    //企业详情-收藏
    public static final String PER_APP_COM_FAVOR = "per:app:com:favor";

    //企业详情-电话-点击
    public static final String PER_APP_COM_MOBILE_CLICK = "per:app:com:mobile:click";

    //企业详情-职位
    public static final String PER_APP_COM_POS = "per:app:com:pos";

    //企业详情-标签-点击
    public static final String PER_APP_COM_TAG_CLICK = "per:app:com:tag:click";

    //企业详情-标签-关闭
    public static final String PER_APP_COM_TAG_CLOSE = "per:app:com:tag:close";

    //企业详情-视频
    public static final String PER_APP_COM_VIDEO = "per:app:com:video";

    //企业详情-VR
    public static final String PER_APP_COM_VR = "per:app:com:vr";

    //企业详情-企业信息
    public static final String PER_APP_COMDETAIL_INFORMATION = "per:app:comDetail:information";

    //企业详情-图片
    public static final String PER_APP_COMDETAIL_PICTURE = "per:app:comDetail:picture";

    //企业详情-视频
    public static final String PER_APP_COMDETAIL_VIDEO = "per:app:comDetail:video";

    //企业详情-VR
    public static final String PER_APP_COMDETAIL_VR = "per:app:comDetail:vr";

    /*============================================收藏==========================================================*/
    //收藏企业-企业
    public static final String PER_APP_COLLECTCOM_COM = "per:app:CollectCom:com";

    //收藏企业-更多职位
    public static final String PER_APP_COLLECTCOM_MOREPOS = "per:app:CollectCom:MorePos";

    //收藏企业-职位
    public static final String PER_APP_COLLECTCOM_POS = "per:app:CollectCom:pos";

    //收藏职位-投递
    public static final String PER_APP_COLLECTPOS_APPLY = "per:app:CollectPos:apply";

    //收藏职位-取消收藏
    public static final String PER_APP_COLLECTPOS_CANCEL = "per:app:CollectPos:cancel";

    //收藏职位-聊天
    public static final String PER_APP_COLLECTPOS_CHAT = "per:app:CollectPos:chat";

    //收藏职位-清空
    public static final String PER_APP_COLLECTPOS_CLEAR = "per:app:CollectPos:clear";

    //收藏职位-职位
    public static final String PER_APP_COLLECTPOS_POS = "per:app:CollectPos:pos";

    /*============================================投递记录==========================================================*/
    //投递记录-不合适
    public static final String PER_APP_RECORDPOS_INAPPROPRIATE = "per:app:RecordPos:inappropriate";

    //投递记录-不合适-职位
    public static final String PER_APP_RECORDPOS_INAPPROPRIATE_POS = "per:app:RecordPos:inappropriate:pos";

    //投递记录-面试
    public static final String PER_APP_RECORDPOS_INTERVIEW = "per:app:RecordPos:interview";

    //投递记录-面试-职位
    public static final String PER_APP_RECORDPOS_INTERVIEW_POS = "per:app:RecordPos:interview:pos";

    //投递记录-未查看
    public static final String PER_APP_RECORDPOS_NOTVIEWED = "per:app:RecordPos:NotViewed";

    //投递记录-未查看-职位
    public static final String PER_APP_RECORDPOS_NOTVIEWED_POS = "per:app:RecordPos:NotViewed:pos";

    //投递记录-已查看
    public static final String PER_APP_RECORDPOS_VIEWED = "per:app:RecordPos:Viewed";

    //投递记录-已查看-职位
    public static final String PER_APP_RECORDPOS_VIEWED_POS = "per:app:RecordPos:Viewed:pos";

    /*============================================发现==========================================================*/
    //发现-测评
    public static final String PER_APP_DISCOVER_APPRAISAL = "per:app:discover:appraisal";

    //发现-更多
    public static final String PER_APP_DISCOVER_MORE = "per:app:discover:more";

    //发现-更多-返回
    public static final String PER_APP_DISCOVER_MORE_RETURN = "per:app:discover:more:return";

    //发现-更多-视频
    public static final String PER_APP_DISCOVER_MORE_VIDEO = "per:app:discover:more:video";

    //发现-政企招聘
    public static final String PER_APP_DISCOVER_RECRUIT = "per:app:discover:recruit";

    //发现-视频
    public static final String PER_APP_DISCOVER_VIDEO = "per:app:discover:video";

    //发现-视频-查看
    public static final String PER_APP_DISCOVER_VIDEO_CHECK = "per:app:discover:video:check";

    //发现-视频-点击
    public static final String PER_APP_DISCOVER_VIDEO_CLICK = "per:app:discover:video:click";

    //发现-视频-播放结束
    public static final String PER_APP_DISCOVER_VIDEO_END = "per:app:discover:video:end";

    //发现-视频-返回
    public static final String PER_APP_DISCOVER_VIDEO_RETURN = "per:app:discover:video:return";

    //发现-视频-学校
    public static final String PER_APP_DISCOVER_VIDEO_SCHOOL = "per:app:discover:video:school";

    /*============================================1.15 政企招聘==========================================================*/
    //职位-推荐职位
    public static final String PER_APP_POS_RECOMMEND_POS = "per:app:pos:recommendPos";

    //职位海报-点击
    public static final String PER_APP_POSPOSTER_CLICK = "per:app:posPoster:click";

    //职位海报-分享
    public static final String PER_APP_POSPOSTER_SHARE = "per:app:posPoster:share";

    //政企招聘-选择地区
    public static final String PER_APP_RECRUIT_SITESELECT = "per:app:recruit:SiteSelect";

    //政企招聘-筛选功能
    public static final String PER_APP_RECRUIT_ORDER = "per:app:recruit:order";

    //政企招聘-输入框
    public static final String PER_APP_RECRUIT_KEYWORDINPUT = "per:app:recruit:keywordInput";

    //政企招聘-进入职位详情
    public static final String PER_APP_RECRUIT_ENTERPOSDETAIL = "per:app:recruit:enterPosDetail";

    /*============================================1.17 实时推荐==========================================================*/
    //实时推荐-通过
    public static final String COM_APP_REAL_TIME_REC_PASS = "com:app:realTimeRec:pass";

    /*============================================1.18 企业端==========================================================*/
    //收藏简历
    public static final String COM_APP_RESUME_FAVOR = "com:app:resume:favor";

    //转发简历
    public static final String COM_APP_RESUME_FORWARD = "com:app:resume:forward";

    //购买简历
    public static final String COM_APP_RESUME_BUY = "com:app:resume:buy";

    //简历-电话-点击
    public static final String COM_APP_RESUME_MOBILE_CLICK = "com:app:resume:mobile:click";

    //职位-编辑
    public static final String COM_APP_POS_EDIT = "com:app:pos:edit";

    //职位-发布
    public static final String COM_APP_POS_PUBILSH = "com:app:pos:pubilsh";

    //职位-重新发布
    public static final String COM_APP_POS_RESTART = "com:app:pos:restart";

    //职位海报-点击
    public static final String COM_APP_POSPOSTER_CLICK = "com:app:posPoster:click";

    //职位海报-分享
    public static final String COM_APP_POSPOSTER_SHARE = "com:app:posPoster:share";

}
