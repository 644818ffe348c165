package app.report;

import android.content.Context;

import crash.model.CrashReport2;
import crash.model.ClientNetworkInfo;
import app.report.util.DeviceInfo2;
import app.report.util.Logger2;
import app.report.util.PrefsStore;
import app.report.util.ServerInfo;

/**
 * 上报管理类。
 */
public class ReportManager {
	public Context context;
	public boolean initialized = false;

	public ReportManager() {
	}

	/**
	 * The holder class creates the single instance the first time getInstance() is called. Class
	 * initialization runs once, so concurrent first calls still get one instance.
	 */
	public static final class ReportManagerHolder {
		public static final ReportManager instance = new ReportManager();

		public static ReportManager getInstance() {
			return instance;
		}
	}

	public static ReportManager getInstance() {
		return ReportManagerHolder.getInstance();
	}

	public boolean isInitialized() {
		return initialized;
	}

	/**
	 * Starts the module: keeps the application context for reports and the public parameters,
	 * opens the store of failed reports, and sets the portal address that ServerInfo probes.
	 */
	public void init(Context context, String portalUrl) {
		this.context = context.getApplicationContext();
		PrefsStore.getInstance().init(this.context);
		ReportParameter.getInstance().context = this.context;
		ReportParameter.getInstance().channel = portalUrl;
		initialized = true;
	}

	/**
	 * 上报异常和崩溃信息
	 *
	 * @param time    时间
	 * @param logType 日志类型
	 * @param info    需要上报的信息
	 */
	public void report(String time, String logType, String info) {
		// Reports made before context is set are logged and dropped, not queued.
		if (context == null) {
			Logger2.logInfo("ReportManager", "上报系统尚未初始化，无法进行上报。");
			return;
		}
		Logger2.logDebug("ReportManager",
				"需要上报的异常：" + time + "\ntype:" + logType + "\nmessage:" + info);

		CrashReport2 crashReport = new CrashReport2(time, logType, info);
		// The report time is set to the current UTC time, whatever time the caller passed.
		crashReport.setTime(DeviceInfo2.getCurrentTimeUtc());

		ClientNetworkInfo clientInfo = new ClientNetworkInfo();
		clientInfo.setNetworkType(DeviceInfo2.getNetworkType(context));
		clientInfo.setIp(DeviceInfo2.getLocalIp());
		clientInfo.setGateway(DeviceInfo2.getGatewayAddress(context));
		clientInfo.setDns(DeviceInfo2.getDnsServer(context));
		crashReport.setClientInfo(clientInfo);

		// 获取ServerInfo之后，在回调中进行上报
		ServerInfo.probe(new ServerInfoCallback(this, crashReport));
	}

}
