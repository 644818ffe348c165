/*
 * Parses XML text into a list of small value objects, one for each item or container element.
 * parseItems hands the trimmed text to DidlHandler. The handler's startElement creates the current
 * object, characters fills its fields from the text of the child element being read, and
 * endElement appends the object to the list. The open object, the element name and the text buffer
 * are state shared by those callbacks, so one handler serves one parse at a time. Parse failures
 * are logged and give an empty list.
 */
package com.torsazo.sanping.master.dlna.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import app.report.util.Logger2;

public class ParseUtil {

	
	/**
	 * Value object holding title text, compacted start and end times, channel name and channel
	 * number. The handler fills these fields only while the current object is of this type.
	 */
	public static class PfInfomation implements Serializable {

		

				public static final long serialVersionUID = -4656475954688428782L;
				public String id;
				public String parentID;
				public String starttime;
				public String endtime; 
				public String info;
				public String channelname;
				public String channelNr;
				public String getChannelNr() {
					return channelNr;
				}
				public void setChannelNr(String channelNr) {
					this.channelNr = channelNr;
				}
				public String getId() {
					return id;
				}
				public String getParentID() {
					return parentID;
				}
				public String getStarttime() {
					return starttime;
				}
				public String getEndtime() {
					return endtime;
				}
				public String getInfo() {
					return info;
				}
				public String getChannelname() {
					return channelname;
				}
				public void setId(String id) {
					this.id = id;
				}
				public void setParentID(String parentID) {
					this.parentID = parentID;
				}
				public void setStarttime(String starttime) {
					this.starttime = starttime;
				}
				public void setEndtime(String endtime) {
					this.endtime = endtime;
				}
				public void setInfo(String info) {
					this.info = info;
				}
				public void setChannelname(String channelname) {
					this.channelname = channelname;
				}
				@Override
				public String toString() {
					// channelNr is not part of this text, nor of PfContainer's.
					return "PfInfomation [id=" + id + ", parentID=" + parentID + ", starttime=" + starttime + ", endtime="
							+ endtime + ", info=" + info + ", channelname=" + channelname + "]";
				}
				
				
				
			}

	/**
	 * Built for each container element. id and parentID come from the element's attributes, and
	 * name, channelid and channelNr come from the text of its dc:title, gcable:X_channelId and
	 * upnp:channelNr children.
	 */
	public static class PfContainer implements Serializable {

		
				public static final long serialVersionUID = -8268361695355636586L;	
				public String id;
				public String parentID;
				public String name;
				public String channelid;
				public String channelNr;
				public String getChannelNr() {
					return channelNr;
				}
				public void setChannelNr(String channelNr) {
					this.channelNr = channelNr;
				}
				public String getId() {
					return id;
				}
				public String getParentID() {
					return parentID;
				}
				public String getName() {
					return name;
				}
				public String getChannelid() {
					return channelid;
				}
				public void setId(String id) {
					this.id = id;
				}
				public void setParentID(String parentID) {
					this.parentID = parentID;
				}
				public void setName(String name) {
					this.name = name;
				}
				public void setChannelid(String channelid) {
					this.channelid = channelid;
				}
				@Override
				public String toString() {
					return "PfContainer [id=" + id + ", parentID=" + parentID + ", name=" + name + ", channelid="
							+ channelid + "]";
				}
				
				
				
			}

	/**
	 * Built for each item element. channelId comes from a gcable:X_channelId child and videoUrl
	 * from the first res child that gets any character data, even whitespace.
	 */
	public static class ChannelInfo implements Serializable {

	
		public String channelId;
		public String videoUrl;
		public String getChannelId() {
			return channelId;
		}
		public String getVideoUrl() {
			return videoUrl;
		}
		public void setChannelId(String channelId) {
			this.channelId = channelId;
		}
		public void setVideoUrl(String videoUrl) {
			this.videoUrl = videoUrl;
		}
		@Override
		public String toString() {
			return "channel id: " + this.channelId + "---video url: " + this.videoUrl;
		}
		
	}

	/**
	 * Element names are matched on qualified names: exactly in startElement and endElement, but
	 * ignoring case in characters.
	 */
	public static class DidlHandler extends DefaultHandler {

	
		// Strips '-', 'T' and ':' from an ISO date-time string
		public static String compactTime(String originalString) {
			// replaceAll takes a regex, but all three patterns are plain characters here. For
			// example, "1-2T3:4" gives "1234". Every 'T' is removed, not only the separator.
			String s = originalString.replaceAll("-", "");
			s = s.replaceAll("T", "");
			s = s.replaceAll(":", "");
			return s;
		}
		/**
		 * Null until startDocument creates it, so getItems returns null before a parse begins.
		 */
		public List items = null;
		/**
		 * Qualified name of the element most recently started. Any end tag clears it.
		 */
		public String currentElement = null;
		
		/**
		 * Joins the current element's text across characters calls and is cleared only at start
		 * tags.
		 */
		private final StringBuilder text = new StringBuilder();
		/**
		 * Set once a res element has begun writing videoUrl, so later chunks of that same res can
		 * replace it with the longer joined text.
		 */
		private boolean fillingRes = false;
		
		/**
		 * The ChannelInfo or PfContainer being filled, or null between them.
		 */
		public Object currentItem;
		
		public List getItems() {
			return items;
		}

		@Override
		public void characters(char[] ac, int i, int j) throws SAXException {
			String s = null;
			// SAX may deliver one text node over several calls, so the chunks are joined and each
			// setter receives the text so far. Text outside an open item or container is dropped, and so is text after
			// an element closes, because both fields are reset to null.
			if (currentElement != null && currentItem != null) {
				text.append(ac, i, j);
				s = text.toString();
				if (currentItem instanceof ChannelInfo) {
					if (currentElement.equalsIgnoreCase("gcable:X_channelId")) {
						((ChannelInfo) currentItem).setChannelId(s);
					} else if (currentElement.equalsIgnoreCase("res")) {

						String videoUrl= ((ChannelInfo) currentItem).getVideoUrl();
						// Take two res children with texts "a" and "b". The first sets the URL to
						// "a" and sets fillingRes. The second start tag clears fillingRes, and
						// because the URL is already set, "b" is ignored, so the first res wins.
						if (videoUrl == null || videoUrl.isEmpty() || fillingRes) {
							((ChannelInfo) currentItem).setVideoUrl(s);
							fillingRes = true;
						}
					}
				}
				
				if (currentItem instanceof PfInfomation) {
					
					if (currentElement.equalsIgnoreCase("dc:title")) {
					    ((PfInfomation)currentItem).setInfo(s);
					} else if (currentElement.equalsIgnoreCase("UPnP:scheduledStartTime")) {
					    ((PfInfomation)currentItem).setStarttime(compactTime(s));
					} else if (currentElement.equalsIgnoreCase("UPnP:scheduledEndTime")) {
						((PfInfomation)currentItem).setEndtime(compactTime(s));
					}else if (currentElement.equalsIgnoreCase("UPnP:channelName")) {
						((PfInfomation)currentItem).setChannelname(s);
					}else if (currentElement.equalsIgnoreCase("upnp:channelNr")) {
						((PfInfomation)currentItem).setChannelNr(s);
					}
				}
				
				if (currentItem instanceof PfContainer) {
					
					if (currentElement.equalsIgnoreCase("dc:title")) {
					    ((PfContainer)currentItem).setName(s);
					} else if (currentElement.equalsIgnoreCase("gcable:X_channelId")) {
					    ((PfContainer)currentItem).setChannelid(s);
					} 
					else if (currentElement.equalsIgnoreCase("upnp:channelNr")) {
						((PfContainer)currentItem).setChannelNr(s);
					}
				}
			}
		}

		@Override
		public void endElement(String uri, String localName, String name)
				throws SAXException {

			// The parser is not namespace aware, so the element name is in the qualified name
			if (name.equals("item") || name.equals("container")) {
				// Objects are appended in the order their end tags appear.
				items.add(currentItem);
				currentItem = null;
			}
			currentElement = null;
		}

		@Override
		public void startDocument() throws SAXException {
			// A new list for each document, so a second parse with the same handler starts a fresh
			// result.
			items = new ArrayList();
		}

		@Override
		public void startElement(String uri, String localName, String name,
				Attributes attributes) throws SAXException {
			// Case-sensitive, unlike the matches in characters, so an element named ITEM creates
			// no object.
			if (name.equals("item")) {
				currentItem = new ChannelInfo();
			}
			if (name.equals("container")) {
				currentItem = new PfContainer();
				((PfContainer) currentItem).setId(attributes.getValue("id"));
				((PfContainer) currentItem).setParentID(attributes
						.getValue("parentID"));
			}
			// Clearing at each start tag keeps one element's text out of the next element. Text
			// after an end tag is never appended, because currentElement is null then.
			text.setLength(0);
			fillingRes = false;
			currentElement = name;
		}
	}

	/**
	 * Returns the handler's raw List, holding ChannelInfo and PfContainer objects in document
	 * order, as List<Object> through an unchecked conversion. A null didl throws from trim before
	 * the try and reaches the caller. Any parse error, including empty or malformed input, is
	 * logged and returns the empty list created first.
	 */
	public static List<Object> parseItems(String didl) throws Exception {
		ArrayList<Object> list = new ArrayList<Object>();
		String xml = didl;
		// Trimmed so that whitespace before an XML declaration does not fail the parse.
		InputStream istream = new ByteArrayInputStream(xml.trim().getBytes(
				"UTF-8"));
		try {
			SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
			try {
				// Do not resolve external entities of untrusted documents
				saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
				// The parser does not support these features
			}
			SAXParser saxParser = saxParserFactory.newSAXParser();
			DidlHandler handler = new DidlHandler();
			saxParser.parse(istream, handler);
			// Skipped when parsing throws. Closing a ByteArrayInputStream has no effect, so
			// nothing is held open.
			istream.close();
			return handler.getItems();
		} catch (Exception e) {
			Logger2.logException(e);
		}
		return list;
	}
	
}
