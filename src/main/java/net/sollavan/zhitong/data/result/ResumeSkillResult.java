/*
 * Wraps the list of skill records of a resume, each a SkillInfoDTO with an int id, a numeric
 * level, the level text and a name.
 */
package net.sollavan.zhitong.data.result;

import java.io.Serializable;
import java.util.List;

public class ResumeSkillResult implements Serializable {
    /**
     * Null until setSkillInfo is called; the setter keeps the given reference.
     */
    private List<SkillInfoDTO> skillInfo;

    public List<SkillInfoDTO> getSkillInfo() {
        return skillInfo;
    }

    public void setSkillInfo(List<SkillInfoDTO> skillInfo) {
        this.skillInfo = skillInfo;
    }

    /**
     * Its int id differs from ResumeSkillItem, which holds id as a String; level and levelStr are
     * not kept in step here.
     */
    public static class SkillInfoDTO implements Serializable {
        private int id;
        private int level;
        private String levelStr;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLevelStr() {
            return levelStr;
        }

        public void setLevelStr(String levelStr) {
            this.levelStr = levelStr;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
