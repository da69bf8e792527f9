/*
 * Pairs two integer lists, one for entries to show and one for entries to hide. Both are stored as
 * passed in, with no copying, sorting or overlap check here.
 */
package cn.daldenix.daldenix.mvp.model.entity;

import java.util.List;

public class ColorSSCustomDisplay {

    private List<Integer> list_show;
    private List<Integer> list_hide;

    public ColorSSCustomDisplay(List<Integer> list_show, List<Integer> list_hide) {
        this.list_show = list_show;
        this.list_hide = list_hide;
    }

    public List<Integer> getList_show() {
        return list_show;
    }

    public void setList_show(List<Integer> list_show) {
        this.list_show = list_show;
    }

    public List<Integer> getList_hide() {
        return list_hide;
    }

    public void setList_hide(List<Integer> list_hide) {
        this.list_hide = list_hide;
    }

}
