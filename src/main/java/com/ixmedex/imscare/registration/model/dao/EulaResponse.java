/*
 * Jackson model of a server reply that carries a code, a description and a list of key/value EULA
 * entries, together with a built-in HTML copy of the terms of use held in a shared static string.
 * The class declares no setters, so with Jackson's default settings the private fields are filled
 * through the properties inferred from their public getters. Top-level properties the class does
 * not declare are skipped. Nothing here checks the code or the list, so callers must expect null
 * for any property the JSON leaves out.
 */
package com.ixmedex.imscare.registration.model.dao;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Unknown top-level properties are dropped instead of failing deserialization; this setting covers
 * only EulaResponse itself and does not reach the nested EulaEntry.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EulaResponse {
   /**
    * JsonIgnore keeps this static text out of JSON binding. The value is HTML markup built by
    * concatenating one string per paragraph, each a justified p element followed by a newline.
    * Section headings are written as underlined bold spans, and quotes and apostrophes appear as
    * entities such as &rsquo; and &ldquo;, so the text must be rendered as HTML rather than shown
    * as plain text. The field is public, static and not final: one copy is shared by the whole
    * process, and any code that reassigns it changes what every later reader sees.
    */
   @JsonIgnore
   public static String HTML_EULA = "<p style=\"text-align: justify;\">The Acme Health Co.&rsquo;s IMS Patient App (&ldquo;the App&rdquo;) is owned, developed, and managed by Acme Health Co. (&ldquo;Acme&rdquo;), a California corporation. The App&rsquo;s purpose is to provide customerswho use Acme&rsquo;s electronic health records software, web-based applications or mobile application with access to allow their patients to view their health information.</p>\n" +
           "<p style=\"text-align: justify;\"><span style=\"text-decoration: underline;\"><strong>Terms and Conditions of your Use of the App: </strong></span></p>\n" +
           "<p style=\"text-align: justify;\">The App Terms of Use (&ldquo;Terms of Use&rdquo;) is legally binding between Acme and you. Please read the following information carefully as these Terms of Use govern your access and use of the App. Your continued use of the App will indicate your agreement to be bound by the terms and conditions set forth below. IF YOU DO NOT AGREE TO BE BOUND BY THESE TERMS OF USE, PROMPTLY EXIT THIS APP. These Terms of Use shall remain in effect at all times and maybe unilaterally revised at any time by Acme. By continuing to access and use the App you agree to any new or modified provision of these Terms of Use.</p>\n" +
           "<p style=\"text-align: justify;\">ACCESS OR USE OF THIS APP IS STRICTLY LIMITED TO THOSE WHO HAVE OBTAINED ACCESS CREDENTIALS (E.G., A USERNAME AND PASSWORD) FROM ACME OR ITS CLIENTS AND ANY USE OF OR ACCESS TO THE APP OTHER THAN IN ACCORDANCE WITH THESE TERMS OF USE IS STRICTLY PROHIBITED.</p>\n" +
           "<p style=\"text-align: justify;\">By using the App or accessing the App's Content, You expressly agree and acknowledge that data conversion and transmission is subject to the likelihood of human and machine errors, omissions, delays, and losses-including inadvertent loss of data or damage to media-that may give rise to loss or damage. You further agree that Acme shall not be liable for any such errors, omissions, delays, or losses. You understand and agree that use of or connection to a cellular device and Internet is inherently insecure and that connection to a cellular device and Internet provides opportunity for unauthorized access by a third party to computer systems, networks, and any and all information stored therein. While Acme strives to maintain the security of the App and the App's Content, all information transmitted and received through a cellular device and Internet is subject to unauthorized interception, diversion, corruption, loss, access, and disclosure. Acme shall not be responsible for any adverse consequences whatsoever of your connection to or use of a cellular device and Internet, and shall not be responsible for any use by you of a cellular device and Internet connection in violation of any law, rule, or regulation, <span style=\"color: #000000;\">or any violation of the privacy, copyright, trademark or intellectual property rights of another. </span></p>\n" +
           "<p style=\"text-align: justify;\"><span style=\"text-decoration: underline;\"><strong>Communication Via the App </strong></span></p>\n" +
           "<p style=\"text-align: justify;\">The App should never be used for urgent matters. The turnaround time for a response to electronic messages varies depending on physician or other health care provider&rsquo;s availability. Therefore, for all urgent medical matters, please contact your physician&rsquo;s office by phone, go to an emergency room, or dial 911. All communications between you and Acme using the App occur over a secure connection. You will receive Internet e-mail messages notifying you that new information is available in your account. These e-mail messages, however, will not contain any confidential medical information.</p>\n" +
           "<p style=\"text-align: justify;\"><span style=\"text-decoration: underline;\"><strong>Warranties </strong></span></p>\n" +
           "<p style=\"text-align: justify;\">DISCLAIMER OF WARRANTIES: THE APP, ITS CONTENT AND ANY INFORMATION INCLUDED ON OR PROVIDED THROUGH THE APP IS PRESENTED ON AN \"AS IS\" BASIS, WITHOUT WARRANTY OF ANY KIND, EXPRESS OR IMPLIED. ACME DISCLAIMS ALL WARRANTIES AND CONDITIONS, EITHER EXPRESS, IMPLIED, OR STATUTORY, INCLUDING BUT NOT LIMITED TO ANY IMPLIED WARRANTIES OR CONDITIONS OF MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE, LACK OF NEGLIGENCE, WORKMANLIKE EFFORT OR QUALITY, OR ANY WARRANTIES OF TITLE. WITHOUT LIMITING THE FOREGOING PROVISIONS: (1) YOU ASSUME SOLE RESPONSIBILITY FOR THE USE OF, AND RESULTS OBTAINED FROM THE APP AND/OR ITS CONTENT; (2) ACME MAKES NO REPRESENTATION OR WARRANTY THAT THE APP AND/OR ITS CONTENT OR ITS USE WILL BE <span style=\"color: #000000;\">ERROR FREE</span>, SECURE, VIRUS FREE, OR FREE FROM INTERRUPTIONS, DEFECTS, OR OTHER FAILURES OR HARMFUL COMPONENTS OR THAT THE APP AND/OR ITS CONTENT WILL SATISFY YOUR SPECIFIC REQUIREMENTS OR BE COMPATIBLE WITH YOUR EQUIPMENT OR OTHER HARDWARE, SOFTWARE, OR BROWSER CONFIGURATION OR THAT INACCURACIES OR ERRORS WILL BE CORRECTED; (3) ACME MAKES NO REPRESENTATION OR WARRANTY THAT THE INFORMATION OBTAINED FROM THIRD PARTY SOURCES USED ON OR WITH THE APP OR RECEIVED IN CONNECTION WITH CONVERTING OR TRANSMITTING ANY DATA RECEIVED IN DIFFERENT FORMATS IS ACCURATE, TIMELY, OR ERROR FREE, AND ACME IS NOT RESPONSIBLE IN ANY WAY FOR THE INFORMATION OBTAINED FROM SUCH SOURCES; (4) ACME MAKES NO REPRESENTATION OR WARRANTY FOR THE THIRD PARTY CREDIT CARD GATEWAY FUNCTIONALITY. IT IS AT THE DISCRETION OF THE THIRD PARTY. ANY MONETARY LOSS CAUSED BY THE FAILURE OF THE THIRD PARTY GATEWAY WILL NOT BE REIMBURSED BY ACME; (5) ACME MAKES NO REPRESENTATION OR WARRANTY THAT THE INFORMATION PROVIDED BY USERS TO GAIN ACCESS AND PERMISSION TO USE THE APP OR OTHER INFORMATION POSTED BY USERS IS ACCURATE OR ERROR FREE; (6) ACME MAKES NO REPRESENTATION OR WARRANTY REGARDING THE SUITABILITY OF ANY PERSONS PARTICIPATING IN THE APP OR REGARDING THE CHARACTER OR INTEGRITY OF SUCH PERSONS; AND (7) ACME MAKES NO REPRESENTATION OR WARRANTY OF THE DATA SECURITY, IN THE EVENT OF A USER, ALLOWING ANY OTHER USER ACCESS THE APP WHEN THE APP IS IN USE AND IS NOT PROPERLY SIGNED OUT. SOME STATES AND JURISDICTIONS DO NOT ALLOW LIMITATIONS ON IMPLIED WARRANTIES, SO <span style=\"color: #ff0000;\"><span style=\"color: #000000;\">ALL OR PART OF THE ABOVE</span></span> LIMITATION MAY NOT APPLY TO YOU. YOU ACKNOWLEDGE AND AGREE THAT THE FOREGOING PROVISIONS SHALL BE ENFORCEABLE TO THE MAXIMUM EXTENT PERMITTED BY APPLICABLE LAW. &nbsp;</p>\n" +
           "<p style=\"text-align: justify;\">LIMITATION OF LIABILITY AND EXCLUSION OF DAMAGES: YOU AGREE THAT UNDER NO CIRCUMSTANCES AND UNDER NO LEGAL THEORY SHALL ACME OR THE THIRD PARTIES MENTIONED ON THE APP BE LIABLE TO YOU OR TO ANY OTHER PERSON OR ENTITY FOR ANY DAMAGES WHATSOEVER, INCLUDING, WITHOUT LIMITATION, DIRECT, INDIRECT, SPECIAL, INCIDENTAL, CONSEQUENTIAL, EXEMPLARY, PUNITIVE, OR OTHER DAMAGES OF ANY CHARACTER WHATSOEVER, ARISING OUT OF OR IN ANY WAY RELATED TO THE USE OF, ACCESS TO, OR INABILITY TO USE OR ACCESS THE APP AND/OR ITS CONTENT UNDER OR IN CONNECTION WITH ANY PROVISION OF THESE TERMS OF USE BASED ON ANY CLAIM FOR FAULT, ANY TORT (INCLUDING ORDINARY NEGLIGENCE BUT <span style=\"color: #000000;\">EXCLUDING INTENTIONAL ACTS</span>), STRICT LIABILITY, OR BREACH OF WARRANTY BY ACME OR ANY THIRD PARTIES MENTIONED ON ITS APP AND EVEN IF ACME OR THE THIRD PARTIES MENTIONED ON THE APP HAVE BEEN ADVISED OF THE POSSIBILITY OF SUCH DAMAGES. YOU AGREE THAT IF THERE IS ANY CONFLICT BETWEEN THIS LIMITATION OF LIABILITY AND EXCLUSION OF DAMAGES PROVISION AND ANY PROVISION OF ANY OTHER AGREEMENT BETWEEN YOU AND ACME, THE TERMS OF THIS PROVISION SHALL CONTROL. SOME STATES AND JURISDICTIONS DO NOT ALLOW THE EXCLUSION OR LIMITATION OF INCIDENTAL OR CONSEQUENTIAL DAMAGES, <span style=\"color: #000000;\">SO ALL OR PART OF THIS LIMITATION</span> AND EXCLUSION MAY NOT APPLY TO YOU. YOU AGREE AND ACKNOWLEDGE THAT THE PROVISIONS OF THIS PARAGRAPH SHALL BE ENFORCEABLE TO THE MAXIMUM EXTENT PERMITTED BY APPLICABLE LAW.</p>\n" +
           "<p style=\"text-align: justify;\"><span style=\"text-decoration: underline;\"><strong>Miscellaneous </strong></span></p>\n" +
           "<p style=\"text-align: justify;\">Venue and Applicable Law: These Terms of Use shall be governed, construed and applied in all respects by the laws of the state of California, without regard to any principles governing choice or conflicts of law. Any dispute arising out of, relating to, or connected with these Terms of Use or Your use of the App shall be brought before the federal or state courts located in the state of California, County of <span style=\"color: #000000;\">Sacramento</span>. By using the App, you expressly consent to the personal jurisdiction and venue of such courts and waive any challenge thereto.</p>\n" +
           "<p style=\"text-align: justify;\">If any provision of these Terms of Use are ruled by a court or other tribunal of competent jurisdiction to be void or unenforceable, such provision(s) shall be limited or eliminated to the minimum extent necessary and replaced with a valid provision that best furthers the intent of these Terms of Use, with all remaining provisions remaining in full force and effect.</p>\n" +
           "<p style=\"text-align: justify;\">These Terms of Use constitute the entire agreement between you and Acme with regard to your access to and use of the App. No counteroffers to these Terms of Use shall be accepted by Acme, and Acme rejects all such counteroffers. These Terms of Use supersede any other agreement, whether written or oral, concerning or related to your access to and use of the App, including any previous version(s) of these Terms of Use. These Terms of Use do not modify or supersede any agreement between you and Acme that does not substantially concern or relate to your access to and use of the App, including the terms of any master agreement or license agreement.</p>\n" +
           "<p style=\"text-align: justify;\">Acme may assign its rights, in whole or in part, in the App or under these Terms of Use in accordance with its sole discretion. You may not assign your rights or obligations, in whole or in part, under these Terms of Use.</p>\n" +
           "<p style=\"text-align: justify;\">Acme's failure or delay to insist on or enforce strict performance of these Terms of Use shall not be construed as a waiver of any provision or any right that Acme has to enforce these Terms of Use.</p>\n" +
           "<p style=\"text-align: justify;\">Any headings or similar language in these Terms of Use are provided solely for purposes of convenience and are not to be construed as forming part of these Terms of Use.</p>\n" +
           "<p style=\"text-align: justify;\">These Terms of Use do not confer any rights or remedies on any third parties and you agree that there are no intended third-party beneficiaries under these Terms of Use.</p>\n" +
           "<p style=\"text-align: justify;\">Acme assumes no responsibility for how you use the information you obtain from this App. You should consult with a physician or other health care provider regarding your own condition and how this App content may or may not apply to you.</p>\n" +
           "<p style=\"text-align: justify;\"><span style=\"text-decoration: underline;\"><strong>Termination of Access </strong></span></p>\n" +
           "<p style=\"text-align: justify;\">Acme may restrict or terminate access to the App at any time. <span style=\"color: #000000;\">In the event of failure of timely payment, Acme reserves the right to shut down the application either temporarily or permanently.</span> If access is restricted for planned maintenance of the App, every effort will be made to communicate downtime to all users in advance. However, there may be reasons to restrict access to the App without advance notice. If your use of the App violates these Terms of Use, Acme reserves the right to permanently terminate your access to the App.</p>";
    /**
     * Status code string from the reply, kept exactly as sent; it is null when the JSON has no
     * code property, and nothing in this class compares it to any value.
     */
    private String code;
    /**
     * Human-readable text sent alongside the code; it is null if the property is absent.
     */
    private String description;
    /**
     * Reply entries in the order of the JSON array, built by Jackson as EulaEntry objects. The
     * list is null when the property is missing and empty when the array is [], so callers must
     * handle both cases before iterating.
     */
    private List<EulaEntry> response;

    /**
     * Returns the stored code unchanged; with Jackson's defaults, this visible getter is what lets
     * the private field be set during deserialization.
     */
    public String getCode() {
        return code;
    }

    /**
     * Uses the same getter-backed binding as getCode and returns the raw description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Returns the list object itself rather than a copy, so any change made through it is seen by
     * every later caller of this getter.
     */
    public List<EulaEntry> getResponse() {
        return response;
    }

    /**
     * Static nested class with an implicit no-argument constructor, so Jackson can create it
     * without an outer instance. It has no ignoreUnknown setting of its own, so under Jackson's
     * default settings an entry with any property besides key and value makes the whole reply fail
     * to deserialize. For example, {"key":"k","value":"v"} binds, but adding "id":1 to that object
     * throws.
     */
    public static class EulaEntry {
        /**
         * Name of the entry, null when the JSON object omits it; nothing here enforces unique
         * keys, so duplicates remain separate list items.
         */
        private String key;
        /**
         * Text paired with the key, stored as a plain string without any parsing.
         */
        private String value;

        /**
         * Returns the value exactly as received.
         */
        public String getValue() {
            return value;
        }

        /**
         * Returns the key as received; the class offers only list access, so finding an entry by
         * key means scanning getResponse() and comparing keys.
         */
        public String getKey() {
            return key;
        }

    }
}
