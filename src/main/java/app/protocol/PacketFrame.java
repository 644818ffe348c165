/*
 * Builds a text frame by joining the eleven fields in fixed order, each preceded by "^". version
 * starts as "03", and unset fields print as "null".
 */
package app.protocol;

public class PacketFrame {
    public String version = "03";
    public String sender;
    public String receiver;
    public String command;
    public String sequence;
    public String timestamp;
    public String token;
    public String deviceId;
    public String payload;
    public String signature;
    public String checksum;

    public String encode() {
        return "^" + version + "^" + sender + "^" + receiver + "^" + command + "^" + sequence + "^" + timestamp + "^" + token + "^" + deviceId + "^" + payload + "^" + signature + "^" + checksum;
    }
}
