/*
 * Turns speech-recognition results into set-top-box commands by matching each recognized phrase
 * against channel and on-demand program names and their aliases. Aliases come from two places: a
 * built-in table, and live and on-demand keyword maps that are parsed from JSON stored in Prefs
 * and replaced when a newer version arrives. handleVoiceCommand tries the candidate phrases in
 * order and acts on the first match. A screen-pull phrase goes to sendStbCommand, a live channel
 * to checkStbConnection, and an on-demand item to connectStbWithRetry. Each sender does its
 * network work on a new background thread, so callers return at once.
 */
package app.remote.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dalsanex.dvt4.frame.data.DataManager;
import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.ivideoremotecontrol.remote.MyVoiceActivity;

import app.command.BaseCommand;
import app.command.CommandManager;
import app.command.CommandPacket;
import app.command.DeviceSet;
import app.command.impl.ByteCommand;
import app.command.impl.ProxyFactory;
import app.command.impl.SearchTask;
import app.command.impl.StbCommandPacket;
import app.core.base.command.type.PacketTypes;
import app.device.DeviceController;
import app.bytes.AddressUtil;
import app.collection.StringUtils;
import app.playback.item.LivePlaybackItem;
import app.playback.item.ProgramPlayback;
import app.portal.vod.parser.ProgramItemList;
import app.portal.vod.parser.ProgramList;
import app.push.message.MatchPacket;
import app.push.message.PushPacket;
import app.push.message.PushResultPacket;
import app.toast.ToastUtil;
import app.util.Prefs;
import app.player.config.PlayerConfig;
import app.ui.util.PermissionHelper;
import app.resource.StringResources;

import android.support.v4.app.FragmentActivity;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ShowToast")
public class VoiceKeywordMatcher {

    /**
     * Built-in alias table, keyed by standard name, with the spoken variants as values; only
     * matchesChannelKeyword reads it, and every comparison ignores case but must match the whole
     * phrase.
     */
    public static Map<String, String[]> channelAliases;
    //标准电视节目名称, 自定义
    static {
        if (channelAliases == null){
            channelAliases = new HashMap<>();
        }
        channelAliases.put("广东珠江", new String[]{"珠江台"});
        channelAliases.put("广东新闻", new String[]{""});
        channelAliases.put("南方经视", new String[]{""});
        channelAliases.put("南方卫视", new String[]{""});
        channelAliases.put("南方综艺", new String[]{""});
        channelAliases.put("南方影视", new String[]{""});
        channelAliases.put("南方少儿", new String[]{""});
        channelAliases.put("CCTV-1", new String[]{"中央一台", "中央1台", "中央一套", "cctv 1", "cctv 一"});
        channelAliases.put("CCTV-2", new String[]{"中央二台", "中央2台", "中央二套", "cctv 2", "cctv 二"});
        channelAliases.put("CCTV-3", new String[]{"中央三台", "中央3台", "中央三套", "cctv 3", "cctv 三"});
        channelAliases.put("CCTV-4", new String[]{"中央四台", "中央4台", "中央四套", "cctv 4", "cctv 四"});
        channelAliases.put("CCTV-5", new String[]{"中央五台", "中央5台", "中央五套", "cctv 5", "cctv 五"});
        channelAliases.put("CCTV-6", new String[]{"中央六台", "中央6台", "中央六套", "cctv 6", "cctv 六"});
        channelAliases.put("CCTV-7", new String[]{"中央七台", "中央7台", "中央七套", "cctv 7", "cctv 七"});
        channelAliases.put("CCTV-8", new String[]{"中央八台", "中央8台", "中央八套", "cctv 8", "cctv 八"});
        channelAliases.put("CCTV-9", new String[]{"中央九台", "中央9台", "中央九套", "cctv 9", "cctv 九"});
        channelAliases.put("CCTV-10", new String[]{"中央十台", "中央10台", "中央十套", "cctv 10", "cctv 十"});
        channelAliases.put("CCTV-11", new String[]{"中央十一台", "中央11台", "中央十一套", "cctv 11", "cctv 十一"});
        channelAliases.put("CCTV-12", new String[]{"中央十二台", "中央12台", "中央十二套", "cctv 12", "cctv 十二"});
        channelAliases.put("CCTV-13", new String[]{"中央十三台", "中央13台", "中央十三套", "cctv 13", "cctv 十三"});
        channelAliases.put("CCTV高清", new String[]{"cctv 高清"});
        channelAliases.put("凤凰卫视", new String[]{"凤凰台"});
        channelAliases.put("香港翡翠", new String[]{"翡翠台"});
        channelAliases.put("香港亚视", new String[]{"亚视台"});
        channelAliases.put("香港明珠", new String[]{"明珠台"});
        channelAliases.put("香港国际", new String[]{"香港国际"});
        channelAliases.put("华娱卫视", new String[]{});
        channelAliases.put("星空卫视", new String[]{"星空台"});
        channelAliases.put("MTV", new String[]{});
        channelAliases.put("澳亚卫视", new String[]{});
        channelAliases.put("东方卫视", new String[]{});
        channelAliases.put("广东卫视", new String[]{"广东台"});
        channelAliases.put("深圳卫视", new String[]{"深圳台"});
        channelAliases.put("安徽卫视", new String[]{"安徽台"});
        channelAliases.put("天津卫视", new String[]{"天津台"});
        channelAliases.put("广西卫视", new String[]{"广西台"});
        channelAliases.put("山东卫视", new String[]{"山东台"});
        channelAliases.put("四川卫视", new String[]{"四川台"});
        channelAliases.put("江西卫视", new String[]{"江西台"});
        channelAliases.put("北京卫视", new String[]{"北京台"});
        channelAliases.put("湖南卫视", new String[]{"湖南台"});
        channelAliases.put("浙江卫视", new String[]{"浙江台"});
        channelAliases.put("黑龙江卫视", new String[]{"黑龙江台"});
        channelAliases.put("江苏卫视", new String[]{"江苏台"});
        channelAliases.put("新视觉", new String[]{});
        channelAliases.put("高清探索", new String[]{});
        channelAliases.put("高清影视", new String[]{});
        channelAliases.put("高清体育", new String[]{});
        channelAliases.put("高清综艺", new String[]{});
        // Not a channel: handleVoiceCommand checks this pseudo-key first, so any of these phrases
        // pulls the screen instead of searching channels or programs.
        channelAliases.put("stbToPhone", new String[]{"拉屏", "U互动+", "拉平", "电视上正在放什么", "电视上在放什么", "电视正在播什么", "电视在播什么"});
        // The two keyword fields are declared below with no initializer, so the maps assigned here
        // stay in place once class initialization completes.
        vodKeywords = loadVodKeywords();
        liveKeywords = loadLiveKeywords();
    }

    /**
     * 直播匹配关键字
     */
    public static Map<String, String[]> liveKeywords;

    /**
     * 点播匹配关键字
     */
    public static Map<String, String[]> vodKeywords;

    /**
     * 加载直播关键字
     */
    public static HashMap<String, String[]> loadLiveKeywords() {
        // Reads whatever JSON text was last saved by updateLiveKeywords and parses it on every
        // call.
        String str = Prefs.getString3("liveKeywords");
        return parseLiveKeywords(str);
    }

    /**
     * 解析自定义直播关键字字符串
     * @param str 自定义直播关键字字符串
     */
    public static HashMap<String,String[]> parseLiveKeywords(String str) {
        // Expects a JSON object whose keys are standard channel names and whose values are
        // comma-separated alias lists.
        HashMap<String, String[]> liveKeywords = new HashMap<>();
        try {
            JSONObject json = new JSONObject(str);
            for (Iterator iterator = json.keys(); iterator.hasNext(); ) {
                String key = iterator.next().toString();
                String value = json.get(key).toString();
                // Full-width commas are turned into ASCII commas first, so "中央一台，cctv1" splits
                // into two aliases just like "中央一台,cctv1".
                value = value.replaceAll("，",",");
                String [] values = value.split(",");
                // A key of exactly two lines keeps only its second line, e.g. "1\r\nCCTV-1"
                // becomes "CCTV-1"; keys with one line or more than two lines are kept unchanged.
                if (key.contains("\r\n")){
                    String [] keys = key.split("\r\n");
                    if (keys.length == 2){
                        key = keys[1];
                    }
                }
                // If two keys reduce to the same name, the one iterated later replaces the earlier
                // entry.
                liveKeywords.put(key,values);
            }
        } catch (JSONException e) {
            // Text that is not a valid JSON object is logged and yields an empty map, so matching
            // then relies on exact names and the built-in table.
            Timber.e(e);
        }
        return liveKeywords;
    }

    public static void updateLiveKeywords(int version, String str){
        // Applies new keywords only when the incoming version is strictly greater than the stored
        // one; equal or older versions are ignored.
        int localVersion = Prefs.getInt("liveKeywordsVersion");
        if (version > localVersion){
            Prefs.putInt("liveKeywordsVersion",version);
            Prefs.putString("liveKeywords",str);
            // Reloads from Prefs instead of parsing str directly, so the in-memory map always
            // mirrors what was just stored.
            liveKeywords = loadLiveKeywords();
        }
    }

    /**
     *加载点播关键字
     */
    public static HashMap<String, String[]> loadVodKeywords() {
        // Same storage pattern as the live keywords, under the "vodKeywords" key.
        String str = Prefs.getString3("vodKeywords");
        return parseVodKeywords(str);
    }

    /**
     * 解析自定义点播关键字字符串
     * @param str 自定义点播关键字字符串
     */
    public static HashMap<String,String[]> parseVodKeywords(String str) {
        // Parses like parseLiveKeywords but leaves keys untouched, with no line splitting.
        HashMap<String, String[]> keywords = new HashMap<>();
        try {
            JSONObject json = new JSONObject(str);
            for (Iterator iterator = json.keys(); iterator.hasNext(); ) {
                String key = iterator.next().toString();
                String value = json.get(key).toString();
                value = value.replaceAll("，",",");
                String [] values = value.split(",");
                keywords.put(key,values);
            }
        } catch (JSONException e) {
            Timber.e(e);
        }
        return keywords;
    }

    public static void updateVodKeywords(int version, String str){
        // Uses its own version counter, independent of liveKeywordsVersion.
        int localVersion = Prefs.getInt("vodKeywordsVersion");
        if (version > localVersion){
            Prefs.putInt("vodKeywordsVersion",version);
            Prefs.putString("vodKeywords",str);
            vodKeywords = loadVodKeywords();
        }
    }

    /**
     * 开启点播语音输入
     */
    public static void startVodVoiceInput(final FragmentActivity activity){
        // Recording starts only after RECORD_AUDIO is granted; a denied or null result quietly
        // does nothing.
        PermissionHelper.request(activity, Manifest.permission.RECORD_AUDIO, StringResources.permission_desc_voice)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!Boolean.TRUE.equals(granted)) {
                            return;
                        }
                        Intent intent = new Intent(activity, MyVoiceActivity.class);
                        // Request code 1 marks an on-demand voice request; startLiveVoiceInput
                        // uses 2 so the activity result can tell the two apart.
                        activity.startActivityForResult(intent,1);
                    }
                });
    }

    /**
     * 开启直播语音输入
     * @param activity 当前Activity
     */
    public static void startLiveVoiceInput(final FragmentActivity activity) {
        PermissionHelper.request(activity, Manifest.permission.RECORD_AUDIO,
                StringResources.permission_desc_voice).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (!Boolean.TRUE.equals(aBoolean)) {
                    return;
                }
                Intent intent = new Intent(activity, MyVoiceActivity.class);
                // Request code 2 is the only difference from startVodVoiceInput.
                activity.startActivityForResult(intent,2);
            }
        });

    }

    /**
     * 发送点播指令,判断电视
     */
    public static void connectStbWithRetry(final BaseCommand packet, final Context context) {
        new Thread(new Runnable() {
            // Built when the Runnable is created, on the calling thread, before run starts.
            public BaseCommand searchTask = new SearchTask(context, AddressUtil.resolveAddress(PacketTypes.SEARCH));
            @SuppressLint("ShowToast")
            @Override
            public void run() {
                // With no stored box address, the method tries to match a device instead, and the
                // given packet is not sent on this call.
                if (StringUtils.isEmpty(Prefs.getString3("stb_ip"))) {//没找到电视就执行匹配设备
                    for (int i = 0; i < 1; i++) {
                        // The loop runs a single time; a result of 1 means the match succeeded and
                        // is only logged.
                        PushPacket matchPacket = (MatchPacket) ProxyFactory.create(MatchPacket.class, searchTask);
                        if (matchPacket != null) {
                            if (matchPacket.getResult() == 1) {
                                Timber.tag("tian").d("match success");
                                break;
                            }
                        }
                    }
                }else {
                    if (!StringUtils.isEmpty(Prefs.getString3("stb_ip")) || PlayerConfig.playing) {
                        for (int i = 0; i < 1; i++) {
                            // Sends the packet through ProxyFactory; a result of 1 counts as
                            // success.
                            PushPacket result = (PushResultPacket) ProxyFactory.create(PushResultPacket.class, packet);
                            if (result != null) {
                                if (result.getResult() == 1) {
                                    break;
                                }
                            } else {
                                // A null result replaces the search task with a fresh one, and the
                                // loop then ends after its single pass.
                                searchTask = new SearchTask(context, AddressUtil.resolveAddress(PacketTypes.SEARCH));
                            }
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 发送直播指令,判断电视
     */
    public static void checkStbConnection(final BaseCommand packet, final Context context) {
        new Thread(new Runnable() {
            @SuppressLint("ShowToast")
            @Override
            public void run() {
                // The packet is sent if a box address is stored or the player is marked as
                // playing; otherwise nothing is sent.
                if (!StringUtils.isEmpty(Prefs.getString3("stb_ip")) || PlayerConfig.playing) {
                    for (int i = 0; i < 1; i++) {
                        // The loop makes one attempt, and its outcome is not reported back to the
                        // caller.
                        PushPacket result = (PushResultPacket) ProxyFactory.create(PushResultPacket.class, packet);
                        if (result != null && result.getResult() == 1) {
                            return;
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 发送指令给电视,拉屏或拉电视上正在播的节目
     */
    public static void sendStbCommand(final int type, final String dstIp,final Context context) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The payload is always {"command":"2","parameters":{}}; the type and destination
                // decide how it is delivered.
                JSONObject object = new JSONObject();
                try {
                    object.put("command", "2");
                    object.put("parameters", new JSONObject());
                } catch (JSONException e) {
                    Timber.e(e);
                }
                CommandPacket packet = new ByteCommand(context, object.toString().getBytes());
                // Registers the packet's resolved device address in DeviceSet before either branch
                // runs.
                DeviceSet.getInstance().addDevice(AddressUtil.resolveAddress(packet.deviceId));
                // While the player is marked as playing, the method only asks the device for its
                // status and never dispatches the packet.
                if (PlayerConfig.playing) {
                    DeviceController.getInstance().requestStatus();
                } else {
                    packet.type = type;
                    // Only type 1 is addressed directly to dstIp on port PacketTypes.DEFAULT_PORT.
                    // Other types go out with the packet's own addressing.
                    if (packet.type == 1) {
                        packet.dstIp = dstIp;
                        packet.dstPort = PacketTypes.DEFAULT_PORT;
                    }
                    CommandManager.dispatch(packet);
                }
            }
        }).start();
    }

    /**
     * 处理语音结果并作后续处理
     * @param data 匹配的语音数据集合
     */
    public static void handleVoiceCommand(List<String> data, Context context) {
        try{
            // Loaded once before the loop; a null list skips the channel stage but still allows
            // the on-demand search.
            List<BeanChannelList> list = LiveInfo.getInstance().loadChannels();
            for (int i = 0; i < data.size(); i++) {
                // For each phrase the checks run in a fixed order: screen pull, then live
                // channels, then on-demand items; the first hit returns, so earlier phrases win.
                if (VoiceKeywordMatcher.matchesChannelKeyword(data.get(i), "stbToPhone")) {//拉屏操作
                    // Type 1 makes sendStbCommand address the stored box IP directly.
                    VoiceKeywordMatcher.sendStbCommand(1, Prefs.getString3("stb_ip"),context);
                    return;
                }
                if (list != null){
                    for (BeanChannelList l : list) {//遍历节自定义目名称，标准节目名称、标准节目名称对应的数组中的值、
                        // A phrase matches a channel when it equals the channel name, a custom
                        // live alias of it, or a built-in alias of it.
                        if (VoiceKeywordMatcher.matchesLiveKeyword(data.get(i), l.channelName) || VoiceKeywordMatcher.matchesChannelKeyword(data.get(i), l.channelName)) {
                            LivePlaybackItem item = new LivePlaybackItem(l);
                            // Builds the live play command as JSON bytes, then hands it to
                            // checkStbConnection.
                            StbCommandPacket live = new StbCommandPacket(context, item.getProgramJson(1).toString().getBytes());
                            VoiceKeywordMatcher.checkStbConnection(live,context);
                            return;
                        }
                    }
                }
                // Both lists come from DataManager's cache; if either is missing, the on-demand
                // stage is skipped for this phrase.
                List<BeanProgram> programList = (List<BeanProgram>) DataManager.getInstance().getData(ProgramList.class);
                List<BeanProgramItem> programItemList = (List<BeanProgramItem>) DataManager.getInstance().getData(ProgramItemList.class);
                if (programList != null && programItemList != null){
                    for (BeanProgram program:programList){
                        for (BeanProgramItem ls:programItemList){
                            // A hit needs either the program name (via a custom or built-in alias)
                            // and the item title (via a custom on-demand alias) to match, or just
                            // the item title to match a built-in alias.
                            if (((VoiceKeywordMatcher.matchesVodKeyword(data.get(i),program.programName)
                                    || VoiceKeywordMatcher.matchesChannelKeyword(data.get(i),program.programName))
                                    && VoiceKeywordMatcher.matchesVodKeyword(data.get(i),ls.title))
                                    || VoiceKeywordMatcher.matchesChannelKeyword(data.get(i),ls.title)){
                                ProgramPlayback programPlayback = new ProgramPlayback(program,ls,"1");
                                StbCommandPacket vod = new StbCommandPacket(context,programPlayback.getProgramJson(1).toString().getBytes());
                                // The toast is shown right after the thread starts, so it appears
                                // whether or not the box accepts the command.
                                VoiceKeywordMatcher.connectStbWithRetry(vod,context);
                                Toast.makeText(context,"即将为您播放：" + program.programName,Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                }
            }
            // Reached only after every phrase fails all three stages; any exception thrown during
            // matching ends the method without this toast.
            ToastUtil.show("根据您的指令，没有找到匹配的节目~");
        }catch(Exception e){

        }
    }

    /**
     * 匹配自定义直播关键字
     * @param str 需要匹配的字符串
     * @param key 标准节目名称
     */
    public static boolean matchesLiveKeyword(String str,String key){
        // Compares whole strings ignoring case; a phrase that only contains the name does not
        // match, and a null str throws.
        if (str.equalsIgnoreCase(key)){
            return true;
        }
        // Channels without a custom entry fall back to the exact-name comparison above.
        String [] values = liveKeywords.get(key);
        if (values != null && values.length >= 1){
            for (int i = 0; i < values.length ; i++) {
                if(str.equalsIgnoreCase(values[i])){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 匹配自定义点播关键字
     * @param str 需要匹配的字符串
     * @param key 标准节目名称
     */
    public static boolean matchesVodKeyword(String str,String key){
        if (str.equalsIgnoreCase(key)){
            return true;
        }
        // Reads the on-demand map; otherwise the logic is the same as matchesLiveKeyword.
        String [] values = vodKeywords.get(key);
        if (values != null && values.length >= 1){
            for (int i = 0; i < values.length ; i++) {
                if(str.equalsIgnoreCase(values[i])){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 匹配本地的默认关键字
     * @param key 需要匹配的字符串
     * @param str 标准节目名称
     */
    public static boolean matchesChannelKeyword(String key,String str){
        // Here key is the spoken phrase and str is the standard name, e.g. key "cctv 1" with str
        // "CCTV-1" matches through the table.
        if (key.equalsIgnoreCase(str)){
            return true;
        }
        // Names missing from the table, and the empty arrays in it, match only through the exact
        // comparison above.
        String [] values = channelAliases.get(str);
        if(values != null && values.length >= 1){
            for (int i = 0; i < values.length ; i++) {
                if(key.equalsIgnoreCase(values[i])){
                    return true;
                }
            }
        }
        return false;
    }

}
