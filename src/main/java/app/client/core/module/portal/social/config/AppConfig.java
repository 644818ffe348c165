/*
 * Process-wide mutable settings for the social portal: chat server and domain, SOAP service
 * address, a default account and a mode switch.
 */
package app.client.core.module.portal.social.config;

public class AppConfig {
  //xmpp服务器地址
  public static volatile String xmppServer = "xmpp.service.example";
  public static volatile String xmppDomain = "test.com";//DOMAIN名称
  public static String serviceUrl = "http://203.0.113.59:7070/SocialCommentary/services/SNS4Client";
  public static volatile String defaultAccount = "";
  public static int mode = 0;
}
