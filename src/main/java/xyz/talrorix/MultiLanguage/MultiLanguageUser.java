/*
 * Reads one player's row from users by uuid, creating it when absent, and keeps its userId and
 * languageId. It needs a constructed MultiLanguage for the connection; MultiLanguage.getLanguage
 * builds a fresh one on every lookup.
 */
package xyz.talrorix.MultiLanguage;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

public class MultiLanguageUser {

    int userId;
    UUID uuid;
    int languageId;

    public MultiLanguageUser (UUID uuid) {
        this.uuid = uuid;
        ResultSet rs = MultiLanguage.getInstance().getMysql().query("SELECT * FROM `users` WHERE `uuid`='" + uuid.toString() + "'");
        try {
            if (!rs.next()) {
                // The insert supplies only uuid; userId comes from AUTO_INCREMENT and languageId
                // from the column default, so the row is read back to obtain both.
                MultiLanguage.getInstance().getMysql().update("INSERT INTO `users` (`uuid`) VALUES ('" + uuid.toString() + "')");
                rs = MultiLanguage.getInstance().getMysql().query("SELECT * FROM `users` WHERE `uuid`='" + uuid.toString() + "'");
                rs.next();

            }
            this.userId = rs.getInt("userId");
            this.languageId = rs.getInt("languageId");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public int getLanguageId() {
        return languageId;
    }

}
