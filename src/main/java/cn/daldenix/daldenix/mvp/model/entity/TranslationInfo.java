/*
 * Holds one translated text as language, key and value, filled either by the full constructor or
 * by setters.
 */
package cn.daldenix.daldenix.mvp.model.entity;

/**
 * One translated UI text: the text of key in language.
 */
public class TranslationInfo {

    /**
     * Boxed so it can be null, unlike a primitive long.
     */
    private Long id;
    private String language;
    private String key;
    private String value;

    public TranslationInfo() {
    }

    /**
     * Arguments follow field declaration order; the three strings are easy to swap without any
     * compile error.
     */
    public TranslationInfo(Long id, String language, String key, String value) {
        this.id = id;
        this.language = language;
        this.key = key;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
