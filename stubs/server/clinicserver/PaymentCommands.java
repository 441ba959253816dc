package clinicserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import clinicserver.Registry.Access;

/**
 * Payments and billing (com.ixmedex.modules.openedge, com.ixmedex.modules.billing).
 *
 * <p>The card gateway is a billing service and is not rebuilt. Its stand-in here is a plain hosted
 * page: the link calls (credit_card_link, ach_link, save_card_link) open a pending order and answer
 * the page's URL and the app's return_URL; the page's form posts back here and then sends the
 * browser to the return URL with {@code order_id} and {@code response_code} (1 approved, 0
 * declined), which is what OEWebViewFragment reads. The gateway <b>declines by default</b>: it
 * approves only while the "payment_gateway" settings record (seed-payment.json) has approve "Y",
 * which only a test's own call sets. The same decision applies to saved-card charges and to the
 * in-app card form (PAY_BILL). Declined or voided orders change nothing in the store but the order.
 *
 * <p>REST routes (the app's paths start with " /api/...", which OkHttp trims): POST
 * api/portalApi/payment/{credit_card_link, ach_link, save_card_link, saved_card_transaction,
 * saved_card_list, delete_saved_card, delete_transaction}, POST api/portalApi/patient/verify_password,
 * GET/POST api/portalApi/payment/hosted_page, GET api/portalApi/payment/return. They need the login
 * session (token in the body or header) and answer code -81 without one, -3 for another patient.
 *
 * <p>Commands: GET_MY_BILLING (statements, paged, with the balance and last payment; also the
 * patient balance of the payment screens with record_per_page 1), GET_STATEMENT_FILE (the PDF as
 * base64), PAY_BILL / PAY_BILL_MEETING (MakePaymentRequestDao2400, card fields base64).
 */
public final class PaymentCommands implements Module {

    static final String GATEWAY = "payment_gateway";
    static final String ORDERS = "payment_orders";
    static final String CARDS = "saved_cards";
    static final String PAGE = "https://secure-api.portal.example/api/portalApi/payment/hosted_page";
    static final String RETURN = "https://secure-api.portal.example/api/portalApi/payment/return";

    @Override
    public void register(Registry r) {
        r.route("POST", "api/portalApi/payment/credit_card_link", c -> link(c, "card"));
        r.route("POST", "api/portalApi/payment/ach_link", c -> link(c, "ach"));
        r.route("POST", "api/portalApi/payment/save_card_link", c -> link(c, "add_card"));
        r.route("POST", "api/portalApi/payment/saved_card_transaction", PaymentCommands::savedCardCharge);
        r.route("POST", "api/portalApi/payment/saved_card_list", PaymentCommands::savedCards);
        r.route("POST", "api/portalApi/payment/delete_saved_card", PaymentCommands::deleteCard);
        r.route("POST", "api/portalApi/payment/delete_transaction", PaymentCommands::voidOrder);
        r.route("POST", "api/portalApi/patient/verify_password", PaymentCommands::verifyPassword);
        r.route("GET", "api/portalApi/payment/hosted_page", PaymentCommands::hostedPage);
        r.route("POST", "api/portalApi/payment/hosted_page", PaymentCommands::hostedSubmit);
        r.route("GET", "api/portalApi/payment/return", PaymentCommands::returnPage);
        r.command("GET_MY_BILLING", Access.SESSION, PaymentCommands::billing);
        r.command("GET_STATEMENT_FILE", Access.SESSION, PaymentCommands::statementFile);
        r.command("PAY_BILL", Access.SESSION, PaymentCommands::payBill);
        r.command("PAY_BILL_MEETING", Access.SESSION, PaymentCommands::payBill);
    }

    @Override
    public String seedFile() {
        return "seed-payment.json";
    }

    // ------------------------------------------------------------------ rules

    /** Whether the gateway stand-in approves (only while a test has set approve "Y"). */
    static boolean approves(Store store) {
        List<Map<String, Object>> g = store.collection(GATEWAY);
        return !g.isEmpty() && M.bool(g.get(0), "approve");
    }

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s == null ? "" : s.replace("$", "").replace(",", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String fmt(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The session of a REST call, or the reply that refuses it. */
    private static Reply refuse(Call c) {
        if (c.session() == null) {
            return Reply.fail(-81, "Your session has expired. Please log in again.");
        }
        String pid = c.text("patient_id");
        if (!pid.isEmpty() && !pid.equals(c.patientId())) {
            return Reply.fail(-3, "This payment does not belong to the signed-in patient.");
        }
        return null;
    }

    /** Balance: unpaid statements less the payments made against the balance. */
    static BigDecimal balance(Store store, String patientId) {
        BigDecimal due = BigDecimal.ZERO;
        for (Map<String, Object> b : store.recordsOf("bills", patientId)) {
            if (!M.eq(M.str(b, "status"), "paid")) {
                BigDecimal a = money(M.str(b, "amount_due"));
                due = due.add(a == null ? BigDecimal.ZERO : a);
            }
        }
        for (Map<String, Object> p : store.recordsOf("payments", patientId)) {
            if (M.eq(M.str(p, "applied_to"), "balance")) {
                BigDecimal a = money(M.str(p, "amount"));
                due = due.subtract(a == null ? BigDecimal.ZERO : a);
            }
        }
        return due.max(BigDecimal.ZERO);
    }

    /**
     * Books an approved payment: a copay (schedule_id or checkin_id of one of the patient's appointments) raises
     * its paid_amt, anything else goes against the balance.
     */
    static Map<String, Object> book(Store store, String patientId, BigDecimal amount, String scheduleId, String checkinId, String orderId, String method) {
        Map<String, Object> appt = M.isBlank(scheduleId) ? null : store.find("appointments", "tran_id", scheduleId.trim());
        if (appt == null && !M.isBlank(checkinId)) {
            appt = store.find("appointments", "checkin_id", checkinId.trim());
        }
        boolean copay = appt != null && M.eq(M.str(appt, "patient_id"), patientId);
        if (copay) {
            BigDecimal paid = money(M.str(appt, "paid_amt"));
            appt.put("paid_amt", fmt((paid == null ? BigDecimal.ZERO : paid).add(amount)));
        }
        return store.add("payments", M.of(
                "payment_id", store.nextId("payment_id"),
                "patient_id", patientId,
                "amount", fmt(amount),
                "receipt_date", Store.today(),
                "schedule_id", copay ? M.str(appt, "tran_id") : "",
                "applied_to", copay ? "copay" : "balance",
                "order_id", orderId == null ? "" : orderId,
                "method", method));
    }

    // ------------------------------------------------------------------ gateway links and page

    static Reply link(Call c, String kind) {
        Reply no = refuse(c);
        if (no != null) {
            return no;
        }
        Store store = c.store();
        BigDecimal amount = BigDecimal.ZERO;
        if (!kind.equals("add_card")) {
            amount = money(c.text("amount"));
            if (amount == null || amount.signum() <= 0) {
                return Reply.fail(-2, "Please enter an amount to pay.");
            }
        }
        String orderId = "OE" + store.nextId("order_id");
        store.add(ORDERS, M.of(
                "order_id", orderId,
                "patient_id", c.patientId(),
                "kind", kind,
                "amount", fmt(amount),
                "schedule_id", c.text("televisit_id"),
                "checkin_id", c.text("checkin_id"),
                "office_id", c.text("office_id"),
                "save_card", c.text("save_card"),
                "product_id", c.text("product_id"),
                "status", "pending",
                "created", Store.now()));
        return Reply.ok(M.of("order_id", orderId, "response_code", "",
                "URL", PAGE + "?order_id=" + orderId, "return_URL", RETURN), "");
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static String pageHtml(Map<String, Object> order, String error) {
        String kind = M.text(order, "kind");
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>Payment</title></head><body><h3>")
                .append(kind.equals("add_card") ? "Add a card" : "Pay $" + esc(M.text(order, "amount"))).append("</h3>");
        if (error != null) {
            h.append("<p class=\"error\">").append(esc(error)).append("</p>");
        }
        h.append("<form method=\"post\" action=\"").append(PAGE).append("\">")
                .append("<input type=\"hidden\" name=\"order_id\" value=\"").append(esc(M.text(order, "order_id"))).append("\">");
        if (kind.equals("ach")) {
            h.append("<p>Name on account <input name=\"account_name\"></p>")
                    .append("<p>Routing number <input name=\"routing_number\"></p>")
                    .append("<p>Account number <input name=\"account_number\"></p>");
        } else {
            h.append("<p>Name on card <input name=\"card_name\"></p>")
                    .append("<p>Card number <input name=\"card_number\"></p>")
                    .append("<p>Expiry (MM/YY) <input name=\"expiry\"></p>")
                    .append("<p>CVV <input name=\"cvv\"></p>");
        }
        return h.append("<p><button type=\"submit\">Submit</button></p></form></body></html>").toString();
    }

    static Reply hostedPage(Call c) {
        Map<String, Object> order = c.store().find(ORDERS, "order_id", c.text("order_id"));
        if (order == null || !M.eq(M.str(order, "status"), "pending")) {
            return Reply.html(404, "<html><body><p>This payment link is no longer valid.</p></body></html>");
        }
        return Reply.html(200, pageHtml(order, null));
    }

    static boolean luhn(String digits) {
        int sum = 0;
        boolean dbl = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (dbl) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            dbl = !dbl;
        }
        return sum % 10 == 0;
    }

    /**
     * The brand comes from the first digit alone, and any number not starting with 4, 5 or 3 is
     * taken as DISCOVER; real card brands follow issuer number ranges, where a leading 3 also
     * covers cards that are not AMEX.
     */
    static String cardType(String number) {
        if (number.startsWith("4")) {
            return "VISA";
        }
        if (number.startsWith("5")) {
            return "MASTERCARD";
        }
        if (number.startsWith("3")) {
            return "AMEX";
        }
        return "DISCOVER";
    }

    /** The form of the hosted page: checks the fields, decides, then sends the browser back to the app. */
    static Reply hostedSubmit(Call c) {
        Store store = c.store();
        Map<String, Object> order = store.find(ORDERS, "order_id", c.text("order_id"));
        if (order == null || !M.eq(M.str(order, "status"), "pending")) {
            return Reply.html(404, "<html><body><p>This payment link is no longer valid.</p></body></html>");
        }
        String kind = M.text(order, "kind");
        String number = c.text("card_number").replaceAll("[\\s-]", "");
        if (kind.equals("ach")) {
            // Routing numbers are checked only for being nine digits; the check digit that real
            // ABA routing numbers carry is not tested, so any nine digits pass.
            if (!c.text("routing_number").matches("\\d{9}") || !c.text("account_number").matches("\\d{4,17}")) {
                return Reply.html(200, pageHtml(order, "Please check the routing and account numbers."));
            }
        } else if (!number.matches("\\d{13,19}") || !luhn(number) || !c.text("expiry").matches("\\d{2}/\\d{2}")
                || !c.text("cvv").matches("\\d{3,4}")) {
            return Reply.html(200, pageHtml(order, "Please check the card details."));
        }
        // The decision ignores the card, the account and the amount, and no issuer or bank is
        // asked. Any details that pass the format and Luhn checks above get the same answer from
        // the approve setting, unlike a real card gateway, which authorises each charge with the
        // issuer.
        boolean approved = approves(store);
        order.put("status", approved ? "approved" : "declined");
        order.put("decided", Store.now());
        if (approved) {
            String pid = M.str(order, "patient_id");
            if (kind.equals("add_card") || M.eq(M.str(order, "save_card"), "1")) {
                String[] exp = c.text("expiry").split("/");
                boolean first = store.recordsOf(CARDS, pid).isEmpty();
                store.add(CARDS, M.of("patient_id", pid, "payer_identifier", "PY" + store.nextId("payer_id"),
                        "cc_last_four_digits", number.substring(number.length() - 4), "card_type", cardType(number),
                        "is_default", first ? "1" : "0", "expiry_month", exp[0], "expiry_year", "20" + exp[1],
                        "is_selected", "0"));
            }
            if (!kind.equals("add_card")) {
                book(store, pid, money(M.str(order, "amount")), M.str(order, "schedule_id"), M.str(order, "checkin_id"), M.str(order, "order_id"), kind);
            }
        }
        String back = RETURN + "?order_id=" + URLEncoder.encode(M.text(order, "order_id"), StandardCharsets.UTF_8)
                + "&response_code=" + (approved ? "1" : "0");
        return Reply.html(200, "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + back + "\"></head>"
                + "<body><a id=\"return\" href=\"" + back + "\">Return to the app</a></body></html>");
    }

    /** The app's return URL: the outcome of the order, as the store has it. */
    static Reply returnPage(Call c) {
        Map<String, Object> order = c.store().find(ORDERS, "order_id", c.text("order_id"));
        String status = order == null ? "" : M.text(order, "status");
        String text = status.equals("approved")
                ? (M.eq(M.str(order, "kind"), "add_card") ? "Your card was added." : "Your payment of $" + M.text(order, "amount") + " was approved.")
                : status.equals("declined") ? "The payment was declined. No money was taken."
                : status.equals("voided") ? "The payment was cancelled." : "No payment was found.";
        return Reply.html(200, "<html><body><h3>" + esc(text) + "</h3></body></html>");
    }

    // ------------------------------------------------------------------ saved cards, password, void

    static Reply savedCards(Call c) {
        Reply no = refuse(c);
        if (no != null) {
            return no;
        }
        List<Object> cards = new ArrayList<>();
        for (Map<String, Object> card : c.store().recordsOf(CARDS, c.patientId())) {
            Map<String, Object> out = M.pick(card, "cc_last_four_digits", "card_type", "is_default", "expiry_month", "expiry_year",
                    "payer_identifier");
            out.put("is_selected", M.bool(card, "is_selected")); // DmSavedCard reads a JSON boolean
            cards.add(out);
        }
        List<Map<String, Object>> g = c.store().collection(GATEWAY);
        String pw = !g.isEmpty() && M.bool(g.get(0), "password_required") ? "1" : "0";
        return Reply.ok(M.of("password_required", pw, "card_list", cards), cards.isEmpty() ? "No saved cards." : "");
    }

    static Reply deleteCard(Call c) {
        Reply no = refuse(c);
        if (no != null) {
            return no;
        }
        Store store = c.store();
        Map<String, Object> card = null;
        for (Map<String, Object> k : store.recordsOf(CARDS, c.patientId())) {
            if (M.text(k, "payer_identifier").equals(c.text("payer_id"))) {
                card = k;
            }
        }
        if (card == null) {
            return Reply.fail(-1, "This card was not found.");
        }
        store.collection(CARDS).remove(card);
        List<Map<String, Object>> rest = store.recordsOf(CARDS, c.patientId());
        if (M.bool(card, "is_default") && !rest.isEmpty()) {
            rest.get(0).put("is_default", "1");
        }
        return Reply.ok(null, "The card was deleted.");
    }

    static Reply verifyPassword(Call c) {
        Reply no = refuse(c);
        if (no != null) {
            return no;
        }
        Map<String, Object> account = c.account();
        // The app sends the password base64 encoded (DmVerifyPasswordReq, Base64.DEFAULT).
        if (account == null || !M.text(account, "password").equals(unb64(c, "password"))) {
            return Reply.fail(-1, "The password is incorrect.");
        }
        return Reply.ok(null, "");
    }

    static Reply voidOrder(Call c) {
        Reply no = refuse(c);
        if (no != null) {
            return no;
        }
        Map<String, Object> order = c.store().find(ORDERS, "order_id", c.text("order_id"));
        if (order == null || !M.eq(M.str(order, "patient_id"), c.patientId())) {
            return Reply.fail(-1, "This payment was not found.");
        }
        if (!M.eq(M.str(order, "status"), "pending")) {
            return Reply.fail(-2, "This payment is already " + M.text(order, "status") + " and cannot be cancelled.");
        }
        order.put("status", "voided");
        return Reply.ok(null, "The payment was cancelled.");
    }

    static Reply savedCardCharge(Call c) {
        Reply no = refuse(c);
        if (no != null) {
            return no;
        }
        Store store = c.store();
        BigDecimal amount = money(c.text("amount"));
        if (amount == null || amount.signum() <= 0) {
            return Reply.fail(-2, "Please enter an amount to pay.");
        }
        Map<String, Object> card = null;
        for (Map<String, Object> k : store.recordsOf(CARDS, c.patientId())) {
            if (M.text(k, "payer_identifier").equals(c.text("payer_id"))) {
                card = k;
            }
        }
        if (card == null) {
            return Reply.fail(-1, "This card was not found.");
        }
        boolean approved = approves(store);
        String orderId = "OE" + store.nextId("order_id");
        store.add(ORDERS, M.of("order_id", orderId, "patient_id", c.patientId(), "kind", "saved_card",
                "amount", fmt(amount), "schedule_id", c.text("televisit_id"), "checkin_id", c.text("checkin_id"),
                "status", approved ? "approved" : "declined", "created", Store.now()));
        if (approved) {
            book(store, c.patientId(), amount, c.text("televisit_id"), c.text("checkin_id"), orderId, "saved_card");
        }
        String back = RETURN + "?order_id=" + orderId + "&response_code=" + (approved ? "1" : "0");
        return Reply.ok(M.of("order_id", orderId, "response_code", approved ? "1" : "0", "URL", "", "return_URL", back),
                approved ? "Payment approved." : "The payment was declined.");
    }

    // ------------------------------------------------------------------ billing commands

    static Reply billing(Call c) {
        Store store = c.store();
        String pid = c.patientId();
        List<Map<String, Object>> bills = store.recordsOf("bills", pid);
        bills.sort(Comparator.comparing((Map<String, Object> b) -> M.text(b, "upload_date")).reversed());
        long start = Math.max(1, M.num(c.body(), "start", 1));
        long per = Math.max(1, M.num(c.body(), "record_per_page", 20));
        List<Object> page = new ArrayList<>();
        for (int i = (int) start - 1; i >= 0 && i < bills.size() && page.size() < per; i++) {
            Map<String, Object> b = bills.get(i);
            page.add(M.of("statement_id", M.text(b, "statement_id"), "upload_date", M.text(b, "upload_date"),
                    "upload_timestamp", M.text(b, "upload_timestamp"), "amount_due", M.text(b, "amount_due"),
                    "doc_path", M.text(b, "file_name")));
        }
        Map<String, Object> last = null;
        for (Map<String, Object> p : store.recordsOf("payments", pid)) {
            if (last == null || M.text(p, "receipt_date").compareTo(M.text(last, "receipt_date")) > 0) {
                last = p;
            }
        }
        BigDecimal balance = balance(store, pid);
        return Reply.ok(M.of(
                "balance", fmt(balance),
                "last_payment", last == null ? null : M.of("amount", M.text(last, "amount"), "receipt_date", M.text(last, "receipt_date")),
                "billing", page,
                "show_balance", "Y",
                "amount", fmt(balance),
                "balance_label", "Balance due"), page.isEmpty() ? "No statements found." : "");
    }

    static Reply statementFile(Call c) {
        String path = c.text("doc_path");
        for (Map<String, Object> b : c.store().recordsOf("bills", c.patientId())) {
            if (M.text(b, "file_name").equals(path)) {
                return Reply.ok(M.of("statement", M.text(b, "content_base64")), "");
            }
        }
        return Reply.fail(-1, "The statement was not found.");
    }

    private static String unb64(Call c, String key) {
        try {
            return new String(Base64.getMimeDecoder().decode(c.text(key)), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** The in-app card form (BillingPaymentFragment through PaymentModelImpl): the card fields come base64. */
    static Reply payBill(Call c) {
        Store store = c.store();
        BigDecimal amount = money(c.text("amount"));
        if (amount == null || amount.signum() <= 0) {
            return Reply.fail(-2, "Please enter an amount to pay.");
        }
        boolean bank = !c.text("bank_account_no").isEmpty();
        if (bank) {
            // As on the hosted page, only the nine-digit shape of the routing number is checked
            // here, not its ABA check digit.
            if (!c.text("bank_route_no").matches("\\d{9}")) {
                return Reply.fail(-4, "Please check the routing number.");
            }
        } else {
            String number = unb64(c, "cc_no").replaceAll("[\\s-]", "");
            if (!number.matches("\\d{13,19}") || !luhn(number)) {
                return Reply.fail(-4, "Please check the card number.");
            }
            if (!unb64(c, "cvv_no").matches("\\d{3,4}")) {
                return Reply.fail(-4, "Please check the security code.");
            }
        }
        String scheduleId = c.text("schedule_id");
        if (!scheduleId.isEmpty()) {
            Map<String, Object> appt = store.find("appointments", "tran_id", scheduleId);
            if (appt == null || !M.eq(M.str(appt, "patient_id"), c.patientId())) {
                return Reply.fail(-1, "The appointment of this copay was not found.");
            }
        }
        boolean approved = approves(store);
        store.add(ORDERS, M.of("order_id", "PB" + store.nextId("order_id"), "patient_id", c.patientId(),
                "kind", bank ? "bank_form" : "card_form", "amount", fmt(amount), "schedule_id", scheduleId,
                "status", approved ? "approved" : "declined", "created", Store.now()));
        if (!approved) {
            return Reply.fail(-5, "The payment was declined. No money was taken.");
        }
        book(store, c.patientId(), amount, scheduleId, null, null, bank ? "bank_form" : "card_form");
        return Reply.ok("", "Thank you. Your payment of $" + fmt(amount) + " was received.");
    }
}
