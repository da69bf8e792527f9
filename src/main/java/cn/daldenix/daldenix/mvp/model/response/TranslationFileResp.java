package cn.daldenix.daldenix.mvp.model.response;

import java.util.LinkedHashMap;

/**
 * The "lang" part of getConfigs: the translation file to download with downLoadFile (a JSON object
 * of language code to key/text map), its version, and the language list (code to display name).
 */
public class TranslationFileResp {
    private String url;
    private int version;
    private LinkedHashMap<String, String> languages;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public LinkedHashMap<String, String> getLanguages() {
        return languages;
    }

    public void setLanguages(LinkedHashMap<String, String> languages) {
        this.languages = languages;
    }
}
