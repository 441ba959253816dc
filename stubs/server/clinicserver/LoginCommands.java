package clinicserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import clinicserver.Registry.Access;

/**
 * Login, post-login, theme, forgot password / username, logout, and the account changes that
 * decide what the next login needs (change password / username).
 *
 * <p>Request fields are the app's: LoginRequestDao (AUTHENTICATE_USER), PostLoginRequestDao
 * (POST_LOGIN), ForgotPasswordRequestDao / ForgotUsernameRequestDao (both send COMMAND
 * FORGOT_PASSWORD), CommandRequest (theme, LOGOUT_DEVICE), ChangePasswordRequestDao,
 * ChangeUsernameRequestDao. Error codes are the ones the app's callbacks name
 * (LoginRequestDao, ForgotPasswordRequestDao, ChangeUsernameRequestDao constants).
 */
public final class LoginCommands implements Module {

    /**
     * COMMAND of the theme call: the CommandRequest that login.model.impl.ThemeManager sends to
     * ThemeApi.getTheme.
     */
    public static final String THEME_COMMAND = "GET_THEME";

    @Override
    public void register(Registry r) {
        r.command("AUTHENTICATE_USER", Access.PUBLIC, LoginCommands::authenticate);
        r.command("POST_LOGIN", Access.SESSION, LoginCommands::postLogin);
        r.command(THEME_COMMAND, Access.PUBLIC, LoginCommands::theme);
        // ForgotUsernameRequestDao sends COMMAND "FORGOT_PASSWORD" too: the body tells them apart.
        r.command("FORGOT_PASSWORD", Access.PUBLIC, LoginCommands::forgot);
        r.command("LOGOUT_DEVICE", Access.SESSION, LoginCommands::logout);
        r.command("CHANGE_PASSWORD", Access.SESSION, LoginCommands::changePassword);
        r.command("CHANGE_USERNAME", Access.SESSION, LoginCommands::changeUsername);
    }

    // ------------------------------------------------------------------ passwords

    /**
     * Whether the password the app sent matches the stored one. The store keeps the password as
     * the user types it. LoginPresenterImpl sends it as typed, or (server version 22 and up)
     * through Cipher.hash: the lower-case hex SHA-256 of its UTF-8 bytes.
     */
    public static boolean passwordMatches(String stored, String sent) {
        if (stored == null || sent == null || sent.isEmpty()) {
            return false;
        }
        return sent.equals(stored) || sent.equals(sha256Hex(stored));
    }

    /** Cipher.hash: lower-case hex of the SHA-256 digest of the UTF-8 bytes. */
    static String sha256Hex(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ AUTHENTICATE_USER

    static Reply authenticate(Call c) {
        Store store = c.store();
        Map<String, Object> clinic = c.clinic();
        String username = c.text("username");
        String password = c.str("password");
        Map<String, Object> account = store.account(username);
        if (account != null && clinic != null && !M.eq(M.str(account, "portal_id"), M.str(clinic, "portal_id"))) {
            account = null;
        }
        if (account == null || !passwordMatches(M.str(account, "password"), password)) {
            if (account != null) {
                account.put("failed_logins", M.num(account, "failed_logins", 0) + 1);
            }
            return Reply.fail(-2, "Invalid username or password.");
        }
        if (clinic == null) {
            clinic = store.clinic(M.str(account, "portal_id"));
        }
        if (!M.eq(M.str(account, "status"), "active")) {
            return Reply.fail(-5, "Your account is inactive. Please contact the clinic.");
        }
        if (!M.bool(account, "email_verified")) {
            return Reply.fail(-4, "Your email address is not verified. Please verify it using the link sent to your email.");
        }
        String deviceId = c.text("device_id");
        for (Object blocked : M.list(account, "blocked_devices")) {
            if (deviceId.equals(String.valueOf(blocked))) {
                return Reply.fail(-8, "This device has been deactivated for your account. Please contact the clinic.");
            }
        }
        account.put("failed_logins", 0L);
        account.put("last_login", Store.now());
        String eulaVersion = c.text("eula_version");
        if (!eulaVersion.isEmpty() && !M.eq(c.text("eula_signed_date"), "NA")) {
            account.put("eula_version", eulaVersion);
            account.put("eula_signed_date", c.text("eula_signed_date"));
        }
        boolean keep = M.eq(c.text("isKeepSignedIn"), "Y") || M.eq(c.text("isKeepSignedIn"), "true");
        Map<String, Object> session = store.openSession(account, deviceId, keep);
        session.put("device_token", c.text("device_token"));
        session.put("device_name", c.text("device_name"));
        session.put("app_version", c.text("app_version"));
        Map<String, Object> data = Views.loginPayload(store, clinic, account, session);
        if (M.bool(account, "force_password_change")) {
            // LoginPresenterImpl: -7 still builds the session from data, then asks for a new password.
            return Reply.fail(-7, "This is your first login. Please change your password.", data);
        }
        return Reply.ok(data, "Login successful.");
    }

    // ------------------------------------------------------------------ POST_LOGIN

    static Reply postLogin(Call c) {
        Store store = c.store();
        Map<String, Object> session = c.session();
        String loginId = c.text("patient_portal_login_id");
        if (!loginId.isEmpty() && !loginId.equals(M.str(session, "patient_portal_login_id"))) {
            return Reply.fail(-81, "Your session has expired. Please log in again.");
        }
        Map<String, Object> account = c.account();
        if (account == null || !M.eq(M.str(account, "status"), "active")) {
            store.closeSession(M.str(session, "token"));
            // PostLoginModelImpl: -1 (like -81..-85) shows the fatal re-login error.
            return Reply.fail(-1, "Your account is inactive. Please contact the clinic.");
        }
        session.put("log_id", store.nextId("log_id"));
        session.put("last_seen", Store.now());
        if (!c.text("device_token").isEmpty()) {
            session.put("device_token", c.text("device_token"));
        }
        account.put("last_login", Store.now());
        Map<String, Object> clinic = store.clinic(M.str(account, "portal_id"));
        return Reply.ok(Views.loginPayload(store, clinic, account, session), "Login successful.");
    }

    // ------------------------------------------------------------------ theme

    static Reply theme(Call c) {
        Map<String, Object> clinic = c.clinic();
        if (clinic == null) {
            return Reply.fail(0, "Clinic not found.");
        }
        Map<String, Object> theme = M.map(clinic, "theme");
        if (theme == null) {
            theme = M.of();
        }
        // theme_changed / logo_changed: whether this device has not seen the current theme yet.
        String device = c.text("device_id");
        String stamp = M.text(theme, "theme_created_date") + "|" + M.text(theme, "logo_created_date");
        String key = M.text(clinic, "portal_id") + "|" + device;
        Map<String, Object> seen = c.store().find("theme_fetches", "key", key);
        boolean changed = seen == null || !stamp.equals(M.str(seen, "stamp"));
        if (seen == null) {
            seen = c.store().add("theme_fetches", M.of("key", key));
        }
        seen.put("stamp", stamp);
        seen.put("date", Store.now());

        Map<String, Object> data = M.pick(theme, "accent_color", "logo", "logo_created_date", "logo_id",
                "logo_image", "logo_name", "primary_color", "theme_created_date");
        data.put("logo_changed", changed);
        data.put("theme_changed", changed);
        data.put("parameters", M.copy(M.map(clinic, "login_page_parameters")));
        return Reply.ok(data, "");
    }

    // ------------------------------------------------------------------ forgot password / username

    static Reply forgot(Call c) {
        boolean byName = c.str("user_name") != null;
        boolean byPerson = c.str("firstname") != null || c.str("lastname") != null || c.str("bdate") != null;
        if (!byName && byPerson) {
            return forgotUsername(c);
        }
        String username = c.text("user_name");
        Map<String, Object> account = c.store().account(username);
        if (account == null) {
            return Reply.fail(-4, "User does not exist.");
        }
        if (!M.bool(account, "email_verified")) {
            return Reply.fail(-3, "Account verification is pending. Please verify your email address first.");
        }
        Map<String, Object> profile = c.store().profile(account);
        String email = M.text(profile, "email");
        if (email.isEmpty()) {
            return Reply.fail(-1, "No email address is on file for this account. Please contact the clinic.");
        }
        account.put("password_reset_requested", Store.now());
        c.store().sendMail(email, "Reset your password",
                "A password reset was requested for username " + M.str(account, "username")
                        + " from device " + c.text("device_id") + ".");
        return Reply.ok(null, "Instructions to reset your password have been sent to your registered email address.");
    }

    static Reply forgotUsername(Call c) {
        String first = c.text("firstname");
        String last = c.text("lastname");
        String zip = c.text("zip_id");
        String dob = c.text("bdate");
        if (first.isEmpty() || last.isEmpty() || dob.isEmpty()) {
            return Reply.fail(-4, "No account matches the details you entered.");
        }
        for (Map<String, Object> account : c.store().accounts()) {
            Map<String, Object> p = c.store().profile(account);
            String bdate = M.text(p, "bdate");
            if (M.eq(M.str(p, "firstname"), first) && M.eq(M.str(p, "lastname"), last)
                    && (zip.isEmpty() || M.eq(M.str(p, "zip_id"), zip))
                    && bdate.startsWith(dob)) {
                String email = M.text(p, "email");
                if (!M.bool(account, "email_verified") || email.isEmpty()) {
                    return Reply.fail(-3, "Account verification is pending. Please contact the clinic.");
                }
                c.store().sendMail(email, "Your username", "Your username is " + M.str(account, "username") + ".");
                return Reply.ok(null, "Your username has been sent to your registered email address.");
            }
        }
        return Reply.fail(-4, "No account matches the details you entered.");
    }

    // ------------------------------------------------------------------ logout

    static Reply logout(Call c) {
        c.store().closeSession(M.str(c.session(), "token"));
        return Reply.ok(null, "Logged out successfully.");
    }

    // ------------------------------------------------------------------ account changes

    static Reply changePassword(Call c) {
        Map<String, Object> account = c.account();
        if (account == null) {
            return Reply.fail(-81, "Your session has expired. Please log in again.");
        }
        String oldPw = c.str("old_password");
        String newPw = c.str("new_password");
        if (!passwordMatches(M.str(account, "password"), oldPw)) {
            return Reply.fail(-2, "Current password is incorrect.");
        }
        if (newPw == null || newPw.trim().isEmpty()) {
            return Reply.fail(-1, "New password is required.");
        }
        if (newPw.equals(M.str(account, "password")) || passwordMatches(M.str(account, "password"), newPw)) {
            return Reply.fail(-3, "New password must be different from the current password.");
        }
        c.store().changePassword(account, newPw);
        return Reply.ok("", "Your password has been changed successfully.");
    }

    static Reply changeUsername(Call c) {
        Map<String, Object> account = c.account();
        if (account == null) {
            return Reply.fail(-81, "Your session has expired. Please log in again.");
        }
        if (!M.bool(account, "can_change_username")) {
            return Reply.fail(-5, "You cannot change your username. Please contact the clinic.");
        }
        String current = c.text("current_username");
        String wanted = c.text("new_username");
        if (!passwordMatches(M.str(account, "password"), c.str("password"))) {
            return Reply.fail(-2, "Password is incorrect.");
        }
        if (!M.eq(current, M.str(account, "username"))) {
            return Reply.fail(-10, "Current username is incorrect.");
        }
        if (M.eq(current, wanted)) {
            return Reply.fail(-7, "New username must be different from the current username.");
        }
        if (wanted.length() < 4 || wanted.length() > 50 || wanted.contains(" ")) {
            return Reply.fail(-3, "Username must be 4 to 50 characters long without spaces.");
        }
        List<Map<String, Object>> accounts = c.store().accounts();
        for (Map<String, Object> other : accounts) {
            if (other != account && M.eq(M.str(other, "username"), wanted)) {
                return Reply.fail(-9, "This username is already taken.");
            }
        }
        c.store().changeUsername(account, wanted);
        return Reply.ok("", "Your username has been changed successfully.");
    }
}
