/*
 * Snapshots one language's translations from the database into a map at construction, then writes
 * single key-value pairs back through addTranslationSet. This map is separate from
 * Language.getValues, which is why MultiLanguage.addTranslation updates both. The connection comes
 * from MultiLanguage.getInstance.
 */
package xyz.talrorix.MultiLanguage;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class TranslationBuilder {

    int languageId;
    HashMap<String, String> values = new HashMap<>();
    public TranslationBuilder(int languageId) {
        this.languageId = languageId;
        ResultSet ress = MultiLanguage.getInstance().getMysql().query("SELECT * FROM `translations` WHERE `languageId`='" + languageId + "'");
        try {
            while (ress.next()) {
                values.put(ress.getString("translationKey"), ress.getString("translationValue"));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public int getLanguageId() {
        return languageId;
    }

    public HashMap<String, String> getValues() {
        return values;
    }

    /**
     * Decides against the snapshot: an equal value returns without writing; a different value
     * deletes every row for this key and language before inserting, so one row remains per key; an
     * unknown key is simply inserted. Example: stored greet=Hi and a call with Hello deletes the
     * Hi row, then inserts Hello. The comparison uses equals, so it is case-sensitive.
     */
    public void addTranslationSet(String key, String Value) {
        if (this.values.containsKey(key)) {
            if (this.values.get(key).equals(Value)) {
                return;
            } else {
                this.values.remove(key);
                MultiLanguage.getInstance().getMysql().update("DELETE FROM `translations` WHERE `translationKey` = '" + MultiLanguage.escape(key) + "' AND `languageId`='" + this.languageId + "'");
            }
        }
        this.values.put(key, Value);
        MultiLanguage.getInstance().getMysql().update("INSERT INTO `translations` (`languageId`, `translationKey`, `translationValue`) VALUES ('" + this.languageId + "', '" + MultiLanguage.escape(key) + "', '" + MultiLanguage.escape(Value) + "')");
    }

}
