/*
 * Plays back one past EPG program on a channel as catch-up video, working in absolute epoch
 * milliseconds parsed from the program's yyyyMMddHHmmss start and end strings. The constructor
 * selects the program's history URLs and a starting URL index. startPlayback then fixes the
 * seekable window from the program length and the player's reported duration. Position callbacks
 * turn player offsets back into absolute time in bufferedTime, and seekTo and setDefaultBitrate
 * either seek within the current URL or move the index so the next URL is used. The JSON builders
 * and getStatus turn that same absolute time into control messages and a player URL.
 */
package app.playback.item;

import android.text.TextUtils;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;

import app.ui.util.DateUtils2;
import app.common.ChannelNumberUtils;
import app.collection.StringUtils;

import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import app.player.core.VideoPlayer;
import app.util.AppState;
import app.util.DeviceUtils2;
import app.util.Prefs;

import timber.log.Timber;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class LookBackItem extends LivePlaybackItem {

	/**
	 * Program start and end as epoch ms, parsed at construction; each keeps 0 if its parse throws.
	 */
	public long startTime2; 
	public long endTime2; 
	
	/**
	 * Set only by startPlayback; until then onPositionChanged(PositionSource) leaves the time
	 * untouched.
	 */
	public boolean prepared = false;
	/**
	 * Computed in the constructor as currentTime minus program start in ms and cast to int, so it
	 * only holds spans up to about 24.8 days.
	 */
	public int timeOffset = 0;  // 相对于开始时间的偏移值
	
	public long currentTime;  // 当前播放的绝对时间
	
	

    @Override
	public BeanChannelList getChannel() {
		return super.getChannel();
	}

	@Override
	public BeanEPGInfoList getCurrentEpg() {
		return currentEpg;
	}

	@Override
	public long getCurrentTime() {
		return bufferedTime;
	}

	/**
	 * Returns min(startOffset, bufferedTime - endOffset); for a one-hour program with endOffset at
	 * its start and bufferedTime 10 minutes in, this gives 600,000.
	 */
	@Override
	public long getStartTimeOf(VideoPlayer player) {
		// 已播放时长，不超过节目总时长
		if (bufferedTime - endOffset >= startOffset)
			return startOffset;
		return bufferedTime - endOffset;
	}

	@Override
	public long getEndTimeOf(VideoPlayer player) {
		return bufferedTime;
	}

	/**
	 * Re-selects the URL list on every call, then returns true only when bitrateIndex lies in
	 * -1..args.length-2, so the following advance lands on a real entry; with three URLs, index 1
	 * gives true and 2 gives false.
	 */
	@Override
	public boolean hasNextUrl() {
		// 重新解析当前节目的播放地址
		if (currentEpg!=null && currentEpg.historyUrl!=null)
			args = currentEpg.historyUrl.selectUrls(PlayerConfig.urlFilter, getDefaultBitrate());
		
		if (args==null || bitrateIndex >= args.length -1 || bitrateIndex <= -2) {
			return false;
		} else
			return true;
	}

	
	/**
	 * bitrateIndex points one before the URL to use next, so this increment selects it.
	 */
	@Override
	public void advanceUrlIndex() {
		bitrateIndex++;
	}
	

	/**
	 * These accessors reuse base fields: buffered time is the program end, last position the
	 * program start, and total duration the window length startOffset set by startPlayback.
	 */
	@Override
	public long getBufferedTime() {
		return endTime2;
	}


	@Override
	public long getLastPosition() {
		return startTime2 ;
	}


	@Override
	public long getTotalDuration(){
		return startOffset;
	}


	/**
	 * Returns the base class's nextEpg, not currentEpg.
	 */
	public BeanEPGInfoList getProgramInfo(){
		return nextEpg;
	}
	
	public int getTimeOffset() {
		return timeOffset;
	}

	public void setTimeOffset(int timeOffset) {
		this.timeOffset = timeOffset;
	}
	
	/**
	 * Starts playback at the program's own start time.
	 */
	public LookBackItem(BeanChannelList channel, BeanEPGInfoList epgInfo){
		this(channel, epgInfo, DateUtils2.parseDate(epgInfo.startTime, "yyyyMMddHHmmss").getTime());
	}
	
	public LookBackItem(BeanChannelList channel, BeanEPGInfoList epgInfo, long positionToPlay) {
		this(channel, epgInfo, positionToPlay, true);
	}
	

	public LookBackItem(BeanChannelList channel, BeanEPGInfoList epgInfo, boolean from0){
		this(channel, epgInfo, DateUtils2.parseDate(epgInfo.startTime, "yyyyMMddHHmmss").getTime(), from0);
	}
	
	
	/**
	 * A positionToPlay of 0 also falls back to the program start.
	 */
	public LookBackItem(BeanChannelList channel, BeanEPGInfoList epgInfo, long positionToPlay, boolean from0){
		super(channel);
		this.currentEpg = epgInfo;
		// initBaseTime runs before currentTime is set and uses only the program start.
		initBaseTime();
		
		if (!from0)
			this.currentEpg = epgInfo;
		
		this.currentTime = positionToPlay; 
		if (this.currentTime == 0)
			this.currentTime = DateUtils2.parseDate(epgInfo.startTime, "yyyyMMddHHmmss").getTime();
		
		this.timeOffset = (int) (this.currentTime - DateUtils2.parseDate(epgInfo.startTime, "yyyyMMddHHmmss").getTime());
		
		
		if (currentEpg!=null && currentEpg.historyUrl!=null) {
			args = currentEpg.historyUrl.selectUrls(PlayerConfig.urlFilter, getDefaultBitrate());
		
			// if url null, select current bitrate 
			if (args==null || args.length ==0 || !PlayerConfig.isPlayableUrl(args[0])){
				// matchUrlIndex picks the entry covering currentTime, and the index is stored one
				// lower so the first advance reaches it.
				int bitindex = epgInfo.historyUrl.matchUrlIndex(getDefaultBitrate(), this.currentTime);
				bitrateIndex = bitindex-1;
			}else{
				bitrateIndex = -1; // 0 is the first url, so cur is -1
			}
		}
		
		// Parse failures are logged and leave the field at its default.
		try {
			startTime2 = DateUtils2.parseDate(epgInfo.startTime, "yyyyMMddHHmmss").getTime();
		} catch (Exception igore) { Timber.e(igore); }
		
		try {
			endTime2 = DateUtils2.parseDate(epgInfo.endTime, "yyyyMMddHHmmss").getTime();
		} catch (Exception igore) { Timber.e(igore); }
	}
	
	@Override
	public void startPlayback(VideoPlayer player) {
		try { 
			// startOffset becomes the program length in ms and endOffset the program's absolute
			// start.
			startOffset = endTime2 - startTime2;
		}catch(NumberFormatException e) {
			startOffset = 0; 
		}
		endOffset = startTime2;
		lastPosition = player.getDuration();
		position = currentTime; 

		if (args!=null){
			if (args.length==1){
				// With a single URL, the player's duration replaces the program length when it is
				// non-zero and shorter, or whenever the EPG length is 0; a 3,000,000 ms stream for
				// a 3,600,000 ms program narrows the window to 3,000,000.
				if (lastPosition!=0 &&lastPosition < startOffset || startOffset==0)
				 startOffset = lastPosition;

				// A single URL played from mid-program moves endOffset to the play position, which
				// becomes the earliest time seekTo accepts.
				if (position > startTime2)
					endOffset = position ;
			}
		}
		
		// duration is an absolute upper bound, not a length; with endOffset at program start T it
		// equals T + 3,600,000 for a one-hour program.
		duration = (startOffset + endOffset);
		bufferedTime = currentTime;
		prepared = true;
	}
	
	@Override
	public void stopPlayback(final VideoPlayer player) {
		// Stores the final absolute position, read from the player's current position.
		onPositionChanged(new PositionSource(){

			@Override
			public long getCurrentPosition() {
				return player.getCurpos();
			}
			
		});
	}
	
	@Override
	public JSONObject getProgramJson(int command) {
		JSONObject param = new JSONObject();
		JSONObject jo = new JSONObject();
		try {
			// Command 1 fills the top-level appUrl; command 2 adds result fields and the device
			// serial to the parameters.
			if (command == 1) {
				if (PlayerConfig.playing) {
					jo.put("appUrl", Prefs.getString3("302"));
				} else {
					if (PlayerConfig.serviceLocatorMode) {
						jo.put("appUrl", "");
					    jo.put("msgType", "50000");
					    jo.put("playMode", "dvb");
					    // SYN joins the current time in ms and a token with "&".
					    jo.put("SYN", System.currentTimeMillis()+"&"+StringUtils.getSynToken());
					} else {
						jo.put("appUrl", "");
					}
				}
			} else if (command == 2) {
				param.put("result", "1");
				param.put("message", "");
				param.put("caCardNo",
						DeviceUtils2.getSerialNumber(AppState.application));
			}

			// Service-locator mode addresses the channel by a dvb URL built as
			// onId.tsId.serviceId.
			if (PlayerConfig.serviceLocatorMode) {
				param.put("type", "3");
				param.put("channelID", channel.channelId);
				param.put("channelName", channel.channelName);
				param.put("url", "dvb://" + channel.onId + "." + channel.tsId
						+ "." + channel.serviceId);
				param.put("onID", channel.onId);
				param.put("tsID", channel.tsId);
				param.put("serviceID", channel.serviceId);
				// absoluteTime reflects bufferedTime, so it is only as fresh as the last position
				// update.
				param.put("absoluteTime",
								DateUtils2.formatDate(new Date(this.bufferedTime),
										"yyyyMMddHHmmss"));
				param.put("startTime", currentEpg.startTime);
			} else {

				param.put("type", "3");

				param.put("tv_freq", channel.frequency);

				param.put("tv_SymbolRate", channel.symbolRate);
				param.put("tv_Modulation", channel.modulation);
				if (PlayerConfig.xmppMode) {
					String jid = Prefs
							.getString3("xmpp.to");
					if (!StringUtils.isEmpty(jid)) {
						// A jid containing "/8_" and ending in "iPanel" gets the frequency as
						// program number; any other jid, or an empty one, gets the service id.
						if (jid.contains("/8_") && jid.length() > 4
								&& jid.endsWith("iPanel")) {
							param.put(
									"tv_ProgramNumber",
									ChannelNumberUtils.parseInt(
											channel.frequency, 0));
						} else {
							param.put("tv_ProgramNumber",
									ChannelNumberUtils.parseInt(
											channel.serviceId, 0));
						}
					} else {
						param.put("tv_ProgramNumber",
								ChannelNumberUtils.parseInt(
										channel.serviceId, 0));
					}

					param.put("url", getName());

				} else {
					param.put("tv_ProgramNumber",
							ChannelNumberUtils.parseInt(channel.serviceId,
									0));
				}
				if (PlayerConfig.sendChannelId) {

					// getString returns the stored int as a string; both flags write the same
					// value to the same key.
					param.put("tv_ChannelID",
							param.getString("tv_ProgramNumber"));

				}

				if (PlayerConfig.sendChannelIdCompat) {

					param.put("tv_ChannelID",
							param.getString("tv_ProgramNumber"));
				}

				param.put("tv_VideoPID", channel.videoPid);
				param.put("tv_AudioPID", channel.audioPid);

				param.put("absoluteTime",
								DateUtils2.formatDate(new Date(this.bufferedTime),
										"yyyyMMddHHmmss"));
				param.put("startTime", currentEpg.startTime);
			}
			jo.put("command", command + "");
			// authorizationId is sent only outside XMPP mode.
			if (!PlayerConfig.xmppMode) {
				jo.put("authorizationId",
						Prefs.getString3("306"));
			}
			jo.put("parameters", param);

		} catch (JSONException e) {
			LogWrapper.error("LookBackDto:" + e.getMessage());
		}
		
		Timber.tag("LookBackDTO").d(jo.toString());
		return jo;

	}

	// 与 getProgramJson 类似，节目号由传入的 jid 决定
	@Override
	public JSONObject getProgramJsonByName(int command, String jid) {
		JSONObject param = new JSONObject();
		JSONObject jo = new JSONObject();
		try {
			if (command == 1) {
				if (PlayerConfig.playing) {
					jo.put("appUrl", Prefs.getString3("302"));
				} else {
					jo.put("appUrl", "");
				}
			} else if (command == 2) {
				param.put("result", "1");
				param.put("message", "");
				param.put("caCardNo",
						DeviceUtils2.getSerialNumber(AppState.application));
			}

			param.put("type", "3");

			param.put("tv_freq", channel.frequency);

			param.put("tv_SymbolRate", channel.symbolRate);
			param.put("tv_Modulation", channel.modulation);

			if (!TextUtils.isEmpty(jid)) {
				if (jid.contains("/8_") && jid.length() > 4
						&& jid.endsWith("iPanel")) {
					param.put("tv_ProgramNumber",
							ChannelNumberUtils.parseInt(
									channel.frequency, 0));
				} else {
					param.put("tv_ProgramNumber",
							ChannelNumberUtils.parseInt(channel.serviceId,
									0));
				}
			} else {
				param.put("tv_ProgramNumber",
						ChannelNumberUtils.parseInt(channel.serviceId, 0));
			}

			// Unlike getProgramJson, this always sends getName() as url and adds neither
			// tv_ChannelID nor authorizationId.
			param.put("url", getName());

			param.put("tv_VideoPID", channel.videoPid);
			param.put("tv_AudioPID", channel.audioPid);

			param.put("absoluteTime",
							DateUtils2.formatDate(new Date(this.bufferedTime),
									"yyyyMMddHHmmss"));

			param.put("startTime", currentEpg.startTime);

			jo.put("command", command + "");
			jo.put("parameters", param);

		} catch (JSONException e) {
			LogWrapper.error("LookBackDto:" + e.getMessage());
		}

		Timber.tag("LookBackDTO").d(jo.toString());
		return jo;
	}
				
	
	public void onPositionChanged(PositionSource player) {
		// 准备完成后才更新当前时间
		if (prepared)
			bufferedTime= currentTime = (position + player.getCurrentPosition());
	}
	
	
	@Override
	public void onPositionChanged(final VideoPlayer player, final long mSecOffset) {
		// Expects an offset relative to the stream start, not an absolute time.
		player.seekTo(mSecOffset);
	}
	
	
	// 返回 true 表示需要切换到新的URL
	@Override
	public boolean seekTo(VideoPlayer player, long position) {

		// Clamps the target into [endOffset, duration], both absolute times.
		if (position < endOffset) // cp 中 endOffset==等回看的start时间
			position = endOffset;
		if (position > duration)
			position = duration;

		// Stays the current index when the current URL is directly playable; matchUrlIndex is
		// only asked otherwise.
		int index= this.bitrateIndex;
		if (!PlayerConfig.isPlayableUrl(args[this.bitrateIndex]))
		{
			index = currentEpg.historyUrl.matchUrlIndex(getDefaultBitrate(), position);
		}

		// A different index is stored one lower and true is returned so the caller switches URL;
		// otherwise the player seeks by the offset from this.position, e.g. target T+900,000 with
		// position T+600,000 seeks 300,000 ms.
		if (index != -1 && index != this.bitrateIndex) {
			this.bitrateIndex = index-1;
			return true;
		} else {
			onPositionChanged(player, position - this.position);
			return false;
		}
	}
	
	
	@Override
	public void setDefaultBitrate(int bitrate) {
		super.setDefaultBitrate(bitrate);

		args = currentEpg.historyUrl.selectUrls(PlayerConfig.urlFilter, getDefaultBitrate());
		// An empty list returns before the index is touched.
		if (args.length == 0)
			return;
		int index = 0;
		// An out-of-range index is reset to the first URL before it is read.
		if (bitrateIndex<0  || bitrateIndex>=args.length) {
			bitrateIndex =0;
		}
		if (!PlayerConfig.isPlayableUrl(args[bitrateIndex]))
		{	
			index = currentEpg.historyUrl.matchUrlIndex(bitrate, bufferedTime);
		}
		
		// A match of 0 or -1 leaves bitrateIndex unchanged.
		if (index != -1 && index > 0) {
			bitrateIndex = index-1;
		}
	}
	

	@Override
	public String getStatus() {

		// Fills args lazily; if selection throws, args stays null and null is returned.
		if (args == null ) {
			try {
				args = currentEpg.historyUrl.selectUrls(PlayerConfig.urlFilter, getDefaultBitrate());
			} catch (Exception ee) {
				ee.printStackTrace();
				args = null; 
			}
		}
		
		String bufferUrl = null;
		if (args != null && bitrateIndex < args.length) {
			long urlstart = DPrivateUrl
					.parseTimeFromUrl(args[bitrateIndex]);
			// URLs with no embedded start time, or directly playable ones, are returned unchanged;
			// others get start and duration parameters in ms, e.g. urlstart T, currentTime
			// T+600,000, endTime2 T+3,600,000 gives 600000 and 3000000.
			if (urlstart <= 0) {
				bufferUrl = args[bitrateIndex];
			} else {
				if(PlayerConfig.isPlayableUrl(args[bitrateIndex]))
					bufferUrl = args[bitrateIndex];
				else
					bufferUrl = args[bitrateIndex] + "?wowzaplaystart="
						+ ((currentTime - urlstart)) + "&wowzaplayduration="
						+ ((endTime2 - currentTime));
			}
		} else
			bufferUrl = null;

		return bufferUrl;
	}

	@Override
	public int getCurrentPosition3()
	{
		return 3;
	}

	@Override
	public String getUrl() {
		// Returns the window length startOffset formatted as a duration.
		return DateUtils2.formatDuration(startOffset);
	}
	
	/**
	 * Marked final because the constructor calls it, so a subclass cannot override it; it looks up
	 * the EPG entry at the program's start time.
	 */
	public final void initBaseTime(){
		if (currentEpg!=null)
			this.findEpgAt(DateUtils2.parseDate(currentEpg.startTime, "yyyyMMddHHmmss").getTime());
	}
}
