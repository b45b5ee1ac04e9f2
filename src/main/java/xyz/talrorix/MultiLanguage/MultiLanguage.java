/*
 * Keeps the available languages and each player's chosen language, backed by MySQL. The
 * constructor publishes itself as the static instance, creates and keys the languages,
 * translations and users tables, then loads every language with its translations into memory.
 * MultiLanguageUser and TranslationBuilder reach the database through getInstance, so they only
 * work once this constructor has run. setLanguage writes a player's choice and fires an update
 * event, and getLanguage reads it back, falling back to the first loaded language.
 */
package xyz.talrorix.MultiLanguage;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.logging.Logger;

import xyz.talrorix.MultiLanguage.Events.EventHandlerManager;

public class MultiLanguage {

    /**
     * Holds the most recently constructed object; getInstance returns null until one exists.
     */
    private static MultiLanguage instance;
    private MySQL mysql;
    private Logger logger;
    private EventHandlerManager EventHandlerManager;

    private ArrayList<Language> Languages = new ArrayList<>();
    private HashMap<UUID, Language> PlayersToLanguage = new HashMap<>();

    public MultiLanguage(Logger logger, MySQL mysql, EventHandlerManager EventHandlerManager) {
        instance = this;
        this.logger = logger;
        this.mysql = mysql;
        // Primary keys are added before the MODIFY statements because MySQL only allows
        // AUTO_INCREMENT on an indexed column, and languages.languageId must be keyed before the
        // foreign keys can reference it.
        this.mysql.update("CREATE TABLE IF NOT EXISTS `languages` (" +
                "`languageId` int(11) NOT NULL, " +
                "`languageName` varchar(64) COLLATE utf8_german2_ci NOT NULL, " +
                "`languageKey` varchar(12) COLLATE utf8_german2_ci NOT NULL, " +
                "`skullUrl` varchar(128) COLLATE utf8_german2_ci NOT NULL" +
                ") ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_german2_ci;");
        this.mysql.update("CREATE TABLE IF NOT EXISTS `translations` (" +
                "`translationid` int(11) NOT NULL, " +
                "`languageId` int(11) NOT NULL, " +
                "`translationKey` varchar(255) COLLATE utf8_german2_ci NOT NULL, " +
                "`translationValue` text COLLATE utf8_german2_ci NOT NULL " +
                ") ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_german2_ci;");
        // New rows take languageId 1 from this column default unless setDefault later changes it.
        this.mysql.update("CREATE TABLE IF NOT EXISTS  `users` (" +
                " `userId` int(11) NOT NULL, " +
                "`uuid` varchar(64) COLLATE utf8_german2_ci NOT NULL, " +
                "`languageId` int(11) NOT NULL DEFAULT 1" +
                ") ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_german2_ci;");
        this.mysql.update("ALTER TABLE `languages`" +
                " ADD PRIMARY KEY IF NOT EXISTS (`languageId`);");
        this.mysql.update("ALTER TABLE `translations`" +
                " ADD PRIMARY KEY IF NOT EXISTS (`translationid`), ADD KEY IF NOT EXISTS `languageId` (`languageId`);");
        this.mysql.update("ALTER TABLE `users`" +
                " ADD PRIMARY KEY IF NOT EXISTS (`userId`), ADD KEY IF NOT EXISTS `languageId` (`languageId`);");
        this.mysql.update("ALTER TABLE `languages`" +
                " MODIFY `languageId` int(11) NOT NULL AUTO_INCREMENT;");
        this.mysql.update("ALTER TABLE `translations`" +
                " MODIFY `translationid` int(11) NOT NULL AUTO_INCREMENT;");
        this.mysql.update("ALTER TABLE `users`" +
                " MODIFY `userId` int(11) NOT NULL AUTO_INCREMENT;");
        this.mysql.update("ALTER TABLE `translations`" +
                " ADD CONSTRAINT `translations_ibfk_1` FOREIGN KEY (`languageId`) REFERENCES `languages` (`languageId`);");
        this.mysql.update("ALTER TABLE `users`" +
                " ADD CONSTRAINT `users_ibfk_1` FOREIGN KEY (`languageId`) REFERENCES `languages` (`languageId`);");
        this.EventHandlerManager = EventHandlerManager;
        // A failure partway through loading is only printed, leaving Languages holding the
        // languages read so far, and construction still completes.
        try {
            loadLanguages();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the in-memory list: for each languages row it runs a second query for that
     * language's translations, logs every pair, builds the map and appends a new Language.
     */
    public void loadLanguages () throws SQLException {
        Languages.clear();
        ResultSet rs = this.mysql.query("SELECT * FROM `languages`");
        while (rs.next()) {
            HashMap<String, String> values = new HashMap<>();
            ResultSet ress = mysql.query("SELECT * FROM `translations` WHERE `languageId`='" + rs.getInt("languageId") + "'");
            while (ress.next()) {
                values.put(ress.getString("translationKey"), ress.getString("translationValue"));
                logger.info("The translation for " + rs.getString("languageName") + ": " + ress.getString("translationKey") + " - " + ress.getString("translationValue") + " is registered!");
            }
            if (!Languages.isEmpty()) {
                for (Language lang : Languages) {
                    if (lang.getLanguageId() == rs.getInt("languageId")) {
                        Languages.remove(lang);
                    }
                }
            }
            Language language = new Language(rs.getInt("languageId"), rs.getString("languageName"), rs.getString("languageKey"), values, rs.getString("skullUrl"));
            Languages.add(language);
            logger.info("The Language " + language.getName() + " is registerd!");
        }
    }

    public MySQL getMysql() {return mysql;}

    public static MultiLanguage getInstance() { return instance; }

    public EventHandlerManager getEventHandlerManager() {
        return EventHandlerManager;
    }

    /**
     * Only existing rows are changed, since UPDATE matches nothing for an unknown uuid; the
     * PlayersToLanguage map is not touched here.
     */
    public void setLanguage(UUID uuid, int id) {
        mysql.update("UPDATE `users` SET `languageId` = '" + id + "' WHERE `uuid` = '" + uuid.toString() + "';");
        getEventHandlerManager().callUpdateMultiLanguageUserLanguage(uuid, id);
    }

    /**
     * Building a MultiLanguageUser queries users and inserts a row for an unknown uuid, so this
     * lookup can write. Example: a stored id of 3 with no loaded language 3 returns the first list
     * entry, and an empty list makes get(0) throw IndexOutOfBoundsException.
     */
    public Language getLanguage(UUID uuid) {
        MultiLanguageUser user = new MultiLanguageUser(uuid);
        for (Language lang : Languages) {
            if (lang.getLanguageId() == user.getLanguageId()) {
                return lang;
            }
        }
        return Languages.get(0);
    }

    /**
     * Reads and logs the stored translations for the language, then stores the pair for it (a
     * changed value is replaced, an equal one left) and puts it in the language's values.
     */
    public void addTranslation(Language language, String key, String value) {
        ResultSet ress = mysql.query("SELECT * FROM `translations` WHERE `languageId`='" + language.getLanguageId() + "'");
        try {
            while (ress.next()) {
                logger.info("The translations " + ress.getString("translationKey") + " - " + ress.getString("translationValue") + " is registerd!");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // TranslationBuilder reloads this language's rows itself and decides whether to write; the
        // in-memory map is then updated whether or not the database changed.
        new TranslationBuilder(language.getLanguageId()).addTranslationSet(key, value);
        language.getValues().put(key, value);
    }



    /**
     * Changes only the column default, so users inserted afterwards by MultiLanguageUser start
     * with this language while existing rows keep theirs.
     */
    public void setDefault(Language language) {
        mysql.update("ALTER TABLE `users` CHANGE `languageId` `languageId` INT(11) NOT NULL DEFAULT '" + language.getLanguageId() + "';");
    }

    /**
     * The id comes from AUTO_INCREMENT, and the new language does not appear in Languages until
     * loadLanguages runs again.
     */
    public void createLanguage(String Name, String Key, String SkullUrl) {
        mysql.update("INSERT INTO `languages` (`languageName`, `languageKey`, `skullUrl`) VALUES ('" + escape(Name) + "', '" + escape(Key) + "', '" + escape(SkullUrl) + "')");
    }

    public HashMap<UUID, Language> getPlayersToLanguage() {
        return PlayersToLanguage;
    }

    /**
     * Returns the live list; loadLanguages clears and refills this same object.
     */
    public ArrayList<Language> getLanguages() {
        return Languages;
    }

    // Escapes a value for use inside a single-quoted SQL string literal
    static String escape(String value) {
        // Null passes through, so a caller concatenating the result inside quotes stores the text
        // null. Example: O'Neil becomes O''Neil, and each backslash is doubled.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "''");
    }

}
