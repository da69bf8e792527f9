package cn.daldenix.daldenix.mvp.model.entity;

/**
 * One row of the language list: its code, shown name and whether it is the chosen one.
 */
public class LanguageInfo {

    private String code;
    private String name;
    private boolean choose;

    public LanguageInfo() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
