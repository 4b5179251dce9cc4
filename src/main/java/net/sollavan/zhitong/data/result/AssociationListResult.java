/*
 * Collects five suggestion lists of strings (school, specialty, email, certificate, company),
 * keyword entries and position name/type entries, all filled through setters. getAssociationList
 * picks one of the five string lists by a fixed priority, so callers read a single list without
 * knowing which source was filled. The two inner classes are plain holders for the elements of
 * useTypeKeywords and posNameAndTypeList.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssociationListResult implements Serializable {

    private ArrayList<String> schoolList;
    private ArrayList<String> specialtyList;
    private ArrayList<String> emailList;
    private ArrayList<String> certificateList;
    private ArrayList<String> comList;

    private List<TypeKeywords> useTypeKeywords;
    private List<PosType> posNameAndTypeList;

    // 返回第一个非空的联想列表
    public ArrayList<String> getAssociationList(){
        // Checks the lists in the order specialty, school, email, certificate, company and returns
        // the first one that is non-null and has at least one element. For example, with
        // specialtyList empty and schoolList ["a"], the first test fails and schoolList is
        // returned, even if comList is also filled. The list returned is the field itself, so
        // changes made by the caller alter this object.
        if(specialtyList != null && specialtyList.size() > 0){
            return specialtyList;
        }
        if(schoolList != null && schoolList.size() > 0){
            return schoolList;
        }
        if(emailList != null && emailList.size() > 0){
            return emailList;
        }
        if(certificateList != null && certificateList.size() > 0){
            return certificateList;
        }
        if(comList != null && comList.size() > 0){
            return comList;
        }
        // Reached when all five lists are null or empty; callers get null, not an empty list, and
        // must check for it.
        return null;
    }

    public List<PosType> getPosNameAndTypeList() {
        return posNameAndTypeList;
    }

    public void setPosNameAndTypeList(List<PosType> posNameAndTypeList) {
        this.posNameAndTypeList = posNameAndTypeList;
    }

    public void setSchoolList(ArrayList<String> schoolList) {
        this.schoolList = schoolList;
    }

    public void setSpecialtyList(ArrayList<String> specialtyList) {
        this.specialtyList = specialtyList;
    }


    public ArrayList<String> getComList() {
        return comList;
    }

    public void setComList(ArrayList<String> comList) {
        this.comList = comList;
    }

    public void setEmailList(ArrayList<String> emailList) {
        this.emailList = emailList;
    }

    public void setCertificateList(ArrayList<String> certificateList) {
        this.certificateList = certificateList;
    }

    public List<TypeKeywords> getUseTypeKeywords() {
        return useTypeKeywords;
    }

    public void setUseTypeKeywords(List<TypeKeywords> useTypeKeywords) {
        this.useTypeKeywords = useTypeKeywords;
    }

    @Override
    public String toString() {
        // Covers only the five string lists; useTypeKeywords and posNameAndTypeList do not appear
        // in the output.
        return "AssociationListResult{" +
                "schoolList=" + schoolList +
                ", specialtyList=" + specialtyList +
                ", emailList=" + emailList +
                ", certificateList=" + certificateList +
                ", comList=" + comList +
                '}';
    }


    /**
     * Non-static inner class, so each instance is tied to an enclosing AssociationListResult and
     * can only be created through one. It holds a position name, its type as both an int and a
     * string, and a ranked list of type strings.
     */
    public class PosType implements Serializable {
        private String posName;
        private String posTypeStr;
        private int posType;
        private List<String> posTypeStrRankList;

        public String getPosName() {
            return posName;
        }

        public void setPosName(String posName) {
            this.posName = posName;
        }

        public String getPosTypeStr() {
            return posTypeStr;
        }

        public void setPosTypeStr(String posTypeStr) {
            this.posTypeStr = posTypeStr;
        }

        public int getPosType() {
            return posType;
        }

        public void setPosType(int posType) {
            this.posType = posType;
        }

        public List<String> getPosTypeStrRankList() {
            return posTypeStrRankList;
        }

        public void setPosTypeStrRankList(List<String> posTypeStrRankList) {
            this.posTypeStrRankList = posTypeStrRankList;
        }
    }

    /**
     * Also non-static, so it needs an enclosing instance as well; each entry pairs a keyword with
     * two link strings, url and touchUrl, held exactly as set.
     */
    public class TypeKeywords implements Serializable {
        private String keyword;

        private String url;

        private String touchUrl;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTouchUrl() {
            return touchUrl;
        }

        public void setTouchUrl(String touchUrl) {
            this.touchUrl = touchUrl;
        }
    }
}
