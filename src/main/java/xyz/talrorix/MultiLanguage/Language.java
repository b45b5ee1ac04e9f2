/*
 * Holds one row of the languages table together with its translation-key-to-text map.
 * MultiLanguage builds these in loadLanguages and hands them out from getLanguage.
 */
package xyz.talrorix.MultiLanguage;

import java.util.HashMap;

public class Language {

    private int languageId;
    private String name;
    private String key;
    private String skullUrl;
    private HashMap<String, String> translations;

    public Language (int languageId, String name, String key, HashMap<String, String> translations, String skullUrl) {
        this.languageId = languageId;
        this.name = name;
        this.key = key;
        this.translations = translations;
        this.skullUrl = skullUrl;
    }

    public String getKey() {
        return key;
    }

    public int getLanguageId() {
        return languageId;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live map rather than a copy; MultiLanguage.addTranslation writes new entries
     * straight into it.
     */
    public HashMap<String, String> getValues() {
        return translations;
    }

    public String getSkullUrl() {
        return skullUrl;
    }
}
