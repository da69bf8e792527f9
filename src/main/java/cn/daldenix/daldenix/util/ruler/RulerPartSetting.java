/*
 * Holds two lists of RulerPartInfo, list_parts_set and list_parts_delete, for the part settings
 * described below. Both start null, and the getters and setters pass the same list references
 * through without copying.
 */
package cn.daldenix.daldenix.util.ruler;

import java.util.List;

/**
 * 该类用来记录周边测量部位设置信息
 * 用户可删除+添加精简后的部位信息
 */
public class RulerPartSetting {
    List<RulerPartInfo> list_parts_set;
    List<RulerPartInfo> list_parts_delete;


    public List<RulerPartInfo> getList_parts_set() {
        return list_parts_set;
    }

    public void setList_parts_set(List<RulerPartInfo> list_parts_set) {
        this.list_parts_set = list_parts_set;
    }

    public List<RulerPartInfo> getList_parts_delete() {
        return list_parts_delete;
    }

    public void setList_parts_delete(List<RulerPartInfo> list_parts_delete) {
        this.list_parts_delete = list_parts_delete;
    }
}
