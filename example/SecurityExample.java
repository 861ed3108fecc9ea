/*
 * Configures logging, reads the OWWEB section's jndiuser and jndipassword through JdeProperty into
 * a DatabaseSignon, then runs one AIS login and logout for that user and prints each step's
 * result.
 */
import com.brivoza.base.logging.JdeLog;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.system.security.DatabaseSignon;
import com.brivoza.util.ais.AISProxyServiceInterface;

/**
 * Reads a signon from the settings file that config_file names and signs it in to AIS and out.
 */
public class SecurityExample {

    public static void main(String[] args) {
        // This runs before anything logs, so later output follows this properties file, which is
        // taken from the classpath or else read as a path.
        JdeLog.configure("logmultithreadtestdriver.properties");

        System.out.println("settings: " + JdeProperty.getConfigName());
        DatabaseSignon signon = new DatabaseSignon(JdeProperty.getProperty("OWWEB", "jndiuser", null),
                JdeProperty.getProperty("OWWEB", "jndipassword", null));
        System.out.println("signon: " + signon);
        // Only the password's length is printed, or none when the key is absent and the null
        // default came back, so the password text itself does not reach the output.
        System.out.println("password read: "
                + (signon.getPassword() == null ? "none" : signon.getPassword().length() + " characters"));

        LoginEnvironment env = new LoginEnvironment(signon.getUser());
        System.out.println("AIS server configured: " + AISProxyServiceInterface.isAISServerConfigured());
        System.out.println("AIS watchlists configured: " + AISProxyServiceInterface.isAISWatchListsConfigured());
        System.out.println("login: " + AISProxyServiceInterface.aisProxyLogin(env));
        System.out.println("logout: " + AISProxyServiceInterface.aisProxyLogout(env));
    }

}
