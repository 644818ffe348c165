/*
 * Drives the app's settings screen: it edits per-profile connection settings, turns the
 * VenosService on and off, unpacks its bundled files once per app version, checks for and
 * downloads updates, and collects logs. Each preference widget has one global key, and
 * onSharedPreferenceChanged copies each change into a 'profile<id>.<key>' entry, so switching
 * profiles reloads those entries into the widgets. The init and update threads and the bound
 * service post Message codes, which are string resource ids, to the handler, and the handler
 * updates the status line, spinner and dialogs on the UI thread. onStart reloads the current
 * profile and calls startInit; init ends in afterInit, which runs the update check and syncs with
 * the service.
 */
package app.resources;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcelable;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import app.cache3.DiskCache;
import app.portal.util2.ApkInstaller;
import app.root.shell.RootShell;

import com.torsazo.sanping.gudou.R;

import com.talnolor.android.venos.VenosService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Stack;

/**
 * Listens for shared-preference changes only between onResume and onPause; see
 * onSharedPreferenceChanged.
 */
public class SettingsActivity extends BaseActivity
		implements OnSharedPreferenceChangeListener {
	/**
	 * Set when the bound service connects and cleared on disconnect; while null, calls into the
	 * service are skipped.
	 */
	public VenosService venosService = null;
	public SharedPreferences prefs = null;
	public EditTextPreference urlPref;
	public EditTextPreference usernamePref;
	public EditTextPreference passwordPref;
	public EditTextPreference linkedUserPref;
	public CheckBoxPreference autoStartPref;
	public CheckBoxPreference autoRestartPref;
	public CheckBoxPreference needRootPref;
	public EditTextPreference logLevelPref;
	public ListPreference profilePref;
	public TextView statusText;
	public TextView statsText;
	public ToggleButton switchButton;
	public ProgressBar progressSpinner;
	/**
	 * Numeric id of the profile being edited, kept as a string, e.g. "3"; that profile's settings
	 * live under keys like "profile3.url".
	 */
	public String profileId;
	/**
	 * Last text put in the status line by setStatus; a stats message that carries no state
	 * restores it.
	 */
	public String statusMessage;
	public int versionCode;
	public String versionName;
	public DownloadManager downloadManager;
	public Uri updateUri;
	/**
	 * Copy of the flag given to the latest checkForUpdate; when true, the handler hides the
	 * checking, no-update and failure toasts, and the thread may send a newer stored version.
	 */
	public boolean manualUpdate;
	/**
	 * Non-null while an init run is in progress; afterInit clears it so startInit can run again.
	 */
	public Thread initThread;
	/**
	 * True when the current init came from the reset menu; afterInit then skips the update check.
	 */
	public boolean resetMode;
	/**
	 * Id of the enqueued update download, or -1 when no download is tracked.
	 */
	public long downloadId = -1;

	public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Cursor cursor = null;
			try {
				if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
					log(Log.DEBUG, "Venos.Ui", "Update download action: %s", action);
					return;
				}
				// Looks up only the download this screen enqueued; while downloadId is still -1 no
				// row matches, so the 'disappeared' branch is taken.
				cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
				if (cursor != null && cursor.moveToFirst()) {
					int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
					if (DownloadManager.STATUS_SUCCESSFUL == status) {
						String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
						// The local URI from the download row is turned into a file path for the
						// installer intent.
						Intent promptInstall = ApkInstaller.createInstallIntent(SettingsActivity.this, Uri.parse(uriString).getPath());
						startActivity(promptInstall);
						// Success returns here; the finally block still closes the cursor, and
						// only the other outcomes reach the failure toast below.
						return;
					} else {
						int error = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
						log(Log.ERROR, "Venos.Ui", "Update download failed: %d,%d", status, error);
					}
				} else {
					log(Log.ERROR, "Venos.Ui", "Update download disappeared?");
				}
			} catch(Exception ex) {
				log(Log.ERROR, "Venos.Ui", "Update download exception: %s", ex.getMessage());
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			// Reached for every completion that did not start an install: a failed status, a
			// missing row or an exception.
			handler.sendEmptyMessage(R.string.msg_failed_download_update);
		}
	};
	/**
	 * Created during construction on the main thread. Because message codes are string resource
	 * ids, most branches show the code itself as text via getString(msg.what).
	 */
	public final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == R.string.msg_kitkat_no_root) {
				showMessageDialog(getString(msg.what));
			} else if (msg.what == R.string.pref_stats) {
				// Stats messages carry a bundle with optional 'state' and 'stats' strings; a
				// missing state restores the last status text.
				String status = msg.getData().getString("state");
				if (status != null) {
					statusText.setText(status);
				} else {
					statusText.setText(statusMessage);
				}
				String stats = msg.getData().getString("stats");
				if (stats == null) {
					statsText.setText("");
					statsText.setVisibility(View.GONE);
				} else {
					// Stats appear only while the switch is on; with the switch off, a non-null
					// stats string leaves the view as it was.
					if (switchButton.isChecked()) {
						statsText.setText(stats);
						statsText.setVisibility(View.VISIBLE);
					}
				}
			} else if (msg.what == R.string.msg_waiting_root) {
				// The waiting text replaces the status only while the switch is off, so a running
				// status is not overwritten.
				if (!switchButton.isChecked()) {
					setStatus(msg.what);
				}
				progressSpinner.setVisibility(View.VISIBLE);
				Toast.makeText(SettingsActivity.this, getString(msg.what), Toast.LENGTH_LONG).show();
			} else if (msg.what == R.string.msg_before_init) {
				progressSpinner.setVisibility(View.VISIBLE);
				Toast.makeText(SettingsActivity.this, getString(msg.what), Toast.LENGTH_LONG).show();
			} else if (msg.what == R.string.msg_checking_update
					|| msg.what == R.string.msg_no_update
					|| msg.what == R.string.msg_failed_update) {
				if (!manualUpdate) {
					Toast.makeText(SettingsActivity.this, getString(msg.what), Toast.LENGTH_LONG).show();
				}
			} else if (msg.what == R.string.msg_failed_download_update) {
				Toast.makeText(SettingsActivity.this, getString(msg.what), Toast.LENGTH_LONG).show();
			} else if (msg.what == R.string.msg_new_update) {
				String uri = msg.getData().getString("uri");
				try {
					// the version sits between the last '-' and the last '.'; negating drops the '-'
					int newVersion = -Integer.valueOf(uri.substring(
								uri.lastIndexOf('-'), uri.lastIndexOf('.')));
					log(Log.DEBUG, "Venos.Ui", "update avaiable for new version %d", newVersion);
					// The stored version makes a later check with the flag set send that version
					// instead of the installed one.
					prefs.edit().putInt("updateVersion", newVersion).commit();
				} catch (Exception ex) {
					log(Log.ERROR, "Venos.Ui", "failed to extract version from update url: %s", ex.getMessage());
				}
				// updateUri is set even when the version could not be parsed; only the stored
				// updateVersion is skipped.
				updateUri = Uri.parse(uri);
				new AlertDialog.Builder(SettingsActivity.this)
					.setTitle(R.string.title_update)
					.setMessage(R.string.msg_new_update)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Without an external files directory there is nowhere to save the
							// APK, so the failure toast is shown and nothing is enqueued.
							File destDir = getExternalFilesDir("updates");
							if (destDir == null) {
								log(Log.ERROR, "Venos.Ui", "Cannot get download destination");
								handler.sendEmptyMessage(R.string.msg_failed_download_update);
								return;
							} else {
								String destFileName = destDir.getAbsolutePath() + File.separator + "Venos.apk";
								log(Log.DEBUG, "Venos.Ui", "clearing updates: %s", destFileName);
								// Removes any earlier APK at the path the new download is about to
								// use.
								new File(destFileName).delete();
							}
							try {
								// The download may use Wi-Fi or mobile data, but not while
								// roaming, and it goes to the same 'updates' folder cleared above.
								DownloadManager.Request request = new DownloadManager.Request(updateUri)
									.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
									.setAllowedOverRoaming(false)
									.setTitle(getString(R.string.title_update))
									.setDestinationInExternalFilesDir(SettingsActivity.this, "updates", "Venos.apk");
								// Remembered so that the completion receiver and the next
								// checkForUpdate can find this download.
								downloadId = downloadManager.enqueue(request);
								log(Log.DEBUG, "Venos.Ui", "submit download of %d, %s", downloadId, updateUri.toString());
							} catch (Exception ex) {
								log(Log.ERROR, "Venos.Ui", "Failed to submit download: %s", ex.getMessage());
								handler.sendEmptyMessage(R.string.msg_failed_download_update);
							}
						}
					})
					.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					})
					.show();
			} else if (msg.what == R.string.msg_init_finished) {
				// Init succeeded; afterInit with abort false unlocks the controls and toasts the
				// message.
				SettingsActivity.this.afterInit(false, msg.what);
			} else if (msg.what == R.string.msg_init_failed || msg.what == R.string.msg_stop_failed || msg.what == R.string.msg_no_root) {
				// These failures end init with abort true, which shows the text in a dialog and
				// leaves the controls locked.
				SettingsActivity.this.afterInit(true, msg.what);
			} else {
				// The remaining codes are service statuses. With the switch off they only hide the
				// spinner and leave the status text untouched.
				if (!switchButton.isChecked()) {
					progressSpinner.setVisibility(View.INVISIBLE);
					return;
				} else if (msg.what == R.string.status_stopped) {
					// setServiceEnabled(false) resets the UI and writes the switch description,
					// but setStatus below then replaces it with the stopped text.
					setServiceEnabled(false);
				} else if (msg.what == R.string.status_halted || msg.what == R.string.status_suspended || msg.what == R.string.status_revoked) {
					progressSpinner.setVisibility(View.INVISIBLE);
					Toast.makeText(SettingsActivity.this,
						msg.what == R.string.status_suspended ? getString(R.string.msg_suspended) :
							(msg.what == R.string.status_halted ? getString(R.string.msg_halted) : getString(R.string.msg_revoked)),
						Toast.LENGTH_LONG
					).show();
					statsText.setVisibility(View.GONE);
					statsText.setText("");
				} else if (msg.what == R.string.status_idle || msg.what == R.string.status_started) {
					progressSpinner.setVisibility(View.INVISIBLE);
				} else if (msg.what == R.string.status_starting || msg.what == R.string.status_waiting || msg.what == R.string.status_restarting) {
					progressSpinner.setVisibility(View.VISIBLE);
				} else {
					return;
				}
				setStatus(msg.what);
				log(Log.DEBUG, "Venos.Ui", "status %s", statusMessage);
			}
		}
	};
	/**
	 * True once bindService accepted the bind; it prevents binding twice and unbinding when not
	 * bound.
	 */
	public boolean serviceBound = false;
	public final ServiceConnection serviceConnection = new ServiceConnection() {
		// Gives the service the UI handler so its status and stats messages reach this screen,
		// then mirrors its state on the switch.
		public void onServiceConnected(ComponentName name, IBinder binder) {
			log(Log.DEBUG, "Venos.Ui", "service connected");
			venosService = ((VenosService.LocalBinder) binder).getService();
			venosService.attachHandler(handler);
			syncServiceState();
		}

		public void onServiceDisconnected(ComponentName name) {
			venosService = null;
			log(Log.DEBUG, "Venos.Ui", "service disconnected");
		}
	};
	public Thread updateThread;

	/**
	 * Builds the start bundle from the global preference keys. Those keys hold the current
	 * profile's values, because loading a profile writes them back through the widgets. The
	 * profile is sent as e.g. 'profile1'. Returns false only when building or sending the intent
	 * throws.
	 */
	public static boolean startVenosService(Context context) {
		try {
			SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
			Bundle bundle = new Bundle();
			bundle.putString("profile", "profile" + sharedPrefs.getString("profile", "1"));
			bundle.putString("url", sharedPrefs.getString("url", ""));
			bundle.putString("username", sharedPrefs.getString("username", ""));
			bundle.putString("password", sharedPrefs.getString("password", ""));
			bundle.putString("linkeduser", sharedPrefs.getString("linkeduser", ""));
			bundle.putBoolean("needRoot", sharedPrefs.getBoolean("needRoot", false));
			bundle.putString("logLevel", sharedPrefs.getString("logLevel", ""));
			Intent intent = new Intent(context, VenosService.class);
			intent.putExtras(bundle);
			context.startService(intent);
			return true;
		} catch (Exception ex) {
			log(Log.ERROR, "Venos.Ui", "exception on start service: %s", ex.getMessage());
			return false;
		}
	}

	/**
	 * Static so that startVenosService can use it; all logging here goes through VenosService.log.
	 */
	public static void log(int level, String tag, String format, Object... args) {
		VenosService.log(level, tag, format, args);
	}

	/**
	 * Limits the share chooser to apps that handle a mailto address. Each matching package gets
	 * its own copy of baseIntent; the first copy becomes the chooser's main target and the rest
	 * are passed as initial intents. With no mail app, the chooser offers every target for
	 * baseIntent.
	 */
	public Intent createEmailChooser(Intent baseIntent, CharSequence chooserTitle) {
		Stack<Intent> targetedShareIntents = new Stack<Intent>();
		Intent intent = new Intent(Intent.ACTION_SENDTO,
				Uri.fromParts("mailto", "info@domain.com", null));

		List<ResolveInfo> activities = getPackageManager().queryIntentActivities(intent, 0);

		for (ResolveInfo info : activities) {
			Intent targetedShareIntent = new Intent(baseIntent);
			targetedShareIntent.setPackage(info.activityInfo.packageName);
			targetedShareIntents.add(targetedShareIntent);
		}

		if (!targetedShareIntents.isEmpty()) {
			// remove(0) takes the first-added intent, so the rest keep their query order in the
			// array.
			Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), chooserTitle);
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
					targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));
			return chooserIntent;
		} else {
			return Intent.createChooser(baseIntent, chooserTitle);
		}
	}

	/**
	 * Keeps statusMessage in step with the view so that stats messages without a state can restore
	 * it.
	 */
	public final void setStatus(int resId) {
		statusMessage = getString(resId);
		statusText.setText(statusMessage);
	}

	/**
	 * Called after a checkbox widget changed its global key; copies that value into
	 * 'profile<id>.<key>' for the current profile.
	 */
	public final void saveBooleanPref(Preference pref) {
		String profile = "profile" + profileId + ".";
		String key = pref.getKey();
		Boolean state = prefs.getBoolean(key, false);
		prefs.edit().putBoolean(profile + key, state).commit();
	}

	/**
	 * Copies the widget's global value into the profile's own key and sets the summary: the hint
	 * resource risk when the value is empty, alt when one is given (used to mask the password),
	 * otherwise the value itself.
	 */
	public final void saveStringPref(Preference pref, int risk, String alt) {
		String profile = "profile" + profileId + ".";
		String key = pref.getKey();
		String value = prefs.getString(key, "");

		prefs.edit().putString(profile + key, value).commit();
		if (value.isEmpty()) {
			pref.setSummary(getString(risk));
		} else if (!alt.isEmpty()) {
			pref.setSummary(alt);
		} else {
			pref.setSummary(value);
		}
	}

	/**
	 * The file is shared through a content URI from ApkInstaller with read permission granted, and
	 * createEmailChooser offers only mail apps.
	 */
	public final void sendLogsByEmail(File file, String desc) {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("*/*");
		emailIntent.putExtra(Intent.EXTRA_STREAM, ApkInstaller.getApkUri(this, file));
		emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "support@mail.example" });
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Venos android logs");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, desc);
		startActivity(SettingsActivity.this.createEmailChooser(emailIntent, "Send via email"));
	}

	/**
	 * Profiles are stored as two parallel '|'-separated lists, one of display names and one of
	 * ids; this removes the entry whose id matches.
	 */
	public final void deleteProfile(String id) {
		String[] profileEntries = prefs.getString("profileEntries", "").split("\\|");
		String[] profileValues = prefs.getString("profileValues", "").split("\\|");
		String newProfileId = "1";
		StringBuilder sb_entries = new StringBuilder();
		StringBuilder sb_values = new StringBuilder();

		log(Log.DEBUG, "Venos.Ui", "Profile :%s", id);

		// With only two entries, such as the new-profile item and one profile, nothing is deleted,
		// so at least one real profile remains.
		if (profileEntries.length <= 2) {
			return;
		}

		// Rebuilds both lists without id, and the last kept id becomes the selected profile.
		// Example: values '0|1|3', deleting '1', give '0|3|' and profile '3'.
		for (int i = 0; i < profileValues.length; ++i) {
			if (!id.equals(profileValues[i])) {
				sb_entries.append(profileEntries[i]).append("|");
				sb_values.append(profileValues[i]).append("|");
				newProfileId = profileValues[i];
			}
		}

		Editor editor = prefs.edit();
		editor.putString("profileEntries", sb_entries.toString());
		editor.putString("profileValues", sb_values.toString());
		// When this changes the stored value, the listener receives the 'profile' key and takes
		// the new value as profileId.
		editor.putString("profile", newProfileId);
		editor.commit();
		refreshProfileList();
		loadProfileSettings();
	}

	public final void stopThread(String tag, Thread thread) {
		VenosService.stopThread("Venos.Ui", tag, thread);
	}

	/**
	 * In the shown callers, afterInit passes true: that checks at most once per day of the year
	 * and shows no progress toasts. The update menu passes false: that always checks and shows the
	 * toasts and pending notices.
	 */
	public final void checkForUpdate(final boolean manual) {
		if (updateThread != null && updateThread.isAlive()) {
			// a previous update check is still running
			log(Log.DEBUG, "Venos.Ui", "already checking update");
			if (!manual) {
				handler.sendEmptyMessage(R.string.msg_pending_update);
			}
			return;
		}
		// A download still queued or running blocks a new check; a finished or vanished one is
		// forgotten by resetting downloadId.
		if (downloadId != -1) {
			Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
			if (cursor.moveToFirst()) {
				int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
				if (status != DownloadManager.STATUS_FAILED && status != DownloadManager.STATUS_SUCCESSFUL) {
					log(Log.DEBUG, "Venos.Ui", "update download pending: %d", status);
					if (!manual) {
						handler.sendEmptyMessage(R.string.msg_pending_update);
					}
					cursor.close();
					return;
				}
			}
			cursor.close();
			downloadId = -1;
		}
		Calendar cal = Calendar.getInstance();
		int day = cal.get(Calendar.DAY_OF_YEAR);
		// Example: a check on day 45 stores 45, so another call with the flag set on day 45
		// returns here, while a call without it goes on.
		int updateCheck = prefs.getInt("updateCheck", -1);
		if (manual && updateCheck == day) {
			log(Log.DEBUG, "Venos.Ui", "update checked today");
			return;
		}
		// The day is recorded before the network request, so a failed check also counts for today.
		prefs.edit().putInt("updateCheck", day).commit();
		if (!manual) {
			handler.sendEmptyMessage(R.string.msg_checking_update);
		}
		log(Log.DEBUG, "Venos.Ui", "checking update");
		// Read by the thread below and by the handler's toast filter, so it must be set before the
		// thread starts.
		manualUpdate = manual;
		updateThread = new Thread() {
			@Override
			public void run() {
				String uri;
				try {
					int version = versionCode;
					// A version stored from an earlier offer replaces the installed one only when
					// it is newer.
					if (manualUpdate) {
						int updatableVersion = prefs.getInt("updateVersion", 0);
						if (updatableVersion > versionCode) {
							version = updatableVersion;
						}
					}
					log(Log.DEBUG, "Venos.Ui", "check for update for version %d", version);
					InputStream inputStream = new URL("https://update.example/android/check_update.php?v=" + version).openConnection().getInputStream();
					try {
						// Only the first line of the reply is used; an empty reply makes readLine
						// return null and trim throw, which takes the failure path.
						uri = new BufferedReader(new InputStreamReader(inputStream, "UTF-8")).readLine().trim();
					} finally {
						inputStream.close();
					}
					log(Log.DEBUG, "Venos.Ui", "update result %s", uri);
					// Any reply that does not start with 'http' means no update is available.
					if (!uri.startsWith("http")) {
						log(Log.DEBUG, "Venos.Ui", "no update");
						handler.sendEmptyMessage(R.string.msg_no_update);
						return;
					}
				} catch (Exception ex) {
					log(Log.ERROR, "Venos.Ui", "failed to check for update: %s", ex.getMessage());
					handler.sendEmptyMessage(R.string.msg_failed_update);
					return;
				}
				// The URI goes to the handler, which parses the version and shows the download
				// prompt on the UI thread.
				Message msg = new Message();
				msg.what = R.string.msg_new_update;
				Bundle bundle = new Bundle();
				bundle.putString("uri", uri);
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		};
		updateThread.start();
	}

	/**
	 * Copies in 10 KB chunks and returns false as soon as the activity is finishing, leaving a
	 * partial output; callers treat false as a failed copy.
	 */
	public final boolean copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[10240];
		int read;
		while ((read = in.read(buffer)) != -1) {
			if (isFinishing()) {
				return false;
			}
			out.write(buffer, 0, read);
		}
		return true;
	}

	/**
	 * A renamed profile keeps its name under 'profile<id>'; otherwise the label is the base text
	 * plus the id, e.g. '<base> 3'.
	 */
	public final String getProfileLabel(String id) {
		return prefs.getString("profile" + id, getString(R.string.profile_base) + " " + id);
	}

	/**
	 * String.split drops trailing empty strings, so the '|' after the last item adds no empty
	 * entry.
	 */
	public final void refreshProfileList() {
		String[] profileEntries = prefs.getString("profileEntries", "").split("\\|");
		String[] profileValues = prefs.getString("profileValues", "").split("\\|");

		profilePref.setEntries(profileEntries);
		profilePref.setEntryValues(profileValues);
	}

	/**
	 * Locks every preference field; the switch is locked as well only when wait is true, so a
	 * running service can still be turned off.
	 */
	public final void setControlsEnabled(boolean wait) {
		if (wait) {
			switchButton.setEnabled(false);
		}
		autoStartPref.setEnabled(false);
		needRootPref.setEnabled(false);
		urlPref.setEnabled(false);
		usernamePref.setEnabled(false);
		linkedUserPref.setEnabled(false);
		passwordPref.setEnabled(false);
		profilePref.setEnabled(false);
		logLevelPref.setEnabled(false);
	}

	/**
	 * Each '|' in a name becomes a space, because '|' separates the stored lists; an empty result
	 * is ignored.
	 */
	public final void renameProfile() {
		final EditText input = new EditText(this);
		new AlertDialog.Builder(this)
			.setTitle(R.string.profile_rename)
			.setView(input)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					String name = input.getText().toString();
					if (name == null) {
						return;
					}

					name = name.replace("|", " ");
					if (name.length() <= 0) {
						return;
					}

					Editor editor = prefs.edit();

					// The name is stored under 'profile<id>', where getProfileLabel looks for it.
					editor.putString("profile" + profileId, name);
					editor.commit();
					profilePref.setSummary(getProfileLabel(profileId));

					String[] profileEntries = prefs.getString("profileEntries", "").split("\\|");
					String[] profileValues = prefs.getString("profileValues", "").split("\\|");
					StringBuilder sb_entries = new StringBuilder();
					StringBuilder sb_values = new StringBuilder();

					// Rebuilds the display list, replacing only the entry whose id is the current
					// profile.
					for (int i = 0; i < profileValues.length; ++i) {
						sb_entries.append(profileValues[i].equals(profileId) ?
								getProfileLabel(profileId) : profileEntries[i]).append("|");
						sb_values.append(profileValues[i]).append("|");
					}

					editor = prefs.edit();
					editor.putString("profileEntries", sb_entries.toString());
					editor.putString("profileValues", sb_values.toString());
					editor.commit();
					refreshProfileList();
				}
			})
			.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {}
			})
			.show();
	}

	/**
	 * Skipped once the activity is finishing, so no dialog opens for a closing screen.
	 */
	public final void showMessageDialog(String message) {
		if (!isFinishing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(message)
				.setCancelable(false)
				.setNegativeButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
			builder.create().show();
		}
	}

	/**
	 * Copies the bundled files into the app's files directory in two passes: first the top-level
	 * 'venos' folder, skipping its 'arch' entry, then the folder for this device's architecture.
	 * Returns false on an unsupported CPU, any I/O error, or when the activity starts finishing.
	 */
	public final boolean copyAssets() {
		AssetManager assetManager = getAssets();
		String [] assets = {"venos", "venos" + File.separator + "arch" + File.separator};
		// Newer systems list only their 32-bit ABIs; older ones report the primary and secondary
		// ABI.
		String [] abis = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH ? Build.SUPPORTED_32_BIT_ABIS : new String[]{Build.CPU_ABI, Build.CPU_ABI2};
		boolean support = false;
		// pick the first supported ABI that has an asset folder for its architecture
		for (String abi : abis) {
			String arch = "";
			// Example: 'armeabi-v7a' maps to 'arm' and 'x86' to 'i686'. An ABI is used only if its
			// folder lists at least one file; assets[1] then gains the arch name, e.g.
			// 'venos/arch/arm'.
			if (abi.startsWith("arm")) {
				arch = "arm";
			} else if (abi.startsWith("x86")) {
				arch = "i686";
			} else if (abi.startsWith("mips")) {
				arch = "mips";
			} else {
				continue;
			}
			try {
				String[] archFiles = assetManager.list(assets[1] + arch);
				if (archFiles == null || archFiles.length == 0) {
					continue;
				}
				assets[1] = assets[1] + arch;
				support = true;
				break;
			} catch (java.io.IOException ex) {
			}
		}
		if (!support) {
			log(Log.ERROR, "Venos.Ui", "Device CPU arch not supported");
			return false;
		}
		boolean executue = false;
		// executue is false for the first folder and true for the arch folder.
		for (String dir : assets) {
			String [] files;
			try {
				files = assetManager.list(dir);
			} catch (java.io.IOException ex) {
				log(Log.ERROR, "Venos.Ui", "failed to copy asset: %s", ex.getMessage());
				return false;
			}
			if (files == null) return false;
			for (String filename: files) {
				if (isFinishing()) {
					return false;
				}
				String destFileName;
				if (executue) {
					// Below API 16 only the '-nopie' builds are copied; from 16 on, only the
					// '-pie' ones. The suffix is cut off, 6 characters for '-nopie' and 4 for
					// '-pie', so either build ends up under the same name, e.g. 'tool-pie' becomes
					// 'tool'. Files with neither suffix keep their name.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						if (filename.endsWith("-pie")) {
							continue;
						} else if (filename.endsWith("-nopie")) {
							destFileName = filename.substring(0, filename.length() - 6);
						} else {
							destFileName = filename;
						}
					} else {
						if (filename.endsWith("-nopie")) {
							continue;
						} else if (filename.endsWith("-pie")) {
							destFileName = filename.substring(0, filename.length() - 4);
						} else {
							destFileName = filename;
						}
					}
				} else {
					if (filename.equals("arch")) {
						continue;
					} else {
						destFileName = filename;
					}
				}
				InputStream in = null;
				OutputStream out = null;
				try {
					in = assetManager.open(dir + File.separator + filename);
					// Every file is written flat into the files directory, so arch files sit next
					// to the common ones.
					out = new FileOutputStream(getFilesDir() + File.separator + destFileName);
					// A false return means the activity began finishing mid-copy; the finally
					// block still closes both streams.
					if (!copyStream(in, out)) {
						return false;
					}
					in.close();
					out.flush();
					out.close();
				} catch(Exception ex) {
					log(Log.ERROR, "Venos.Ui", "Failed to copy assets %s: %s", filename, ex.getMessage());
					return false;
				} finally {
					DiskCache.closeQuietly(in);
					DiskCache.closeQuietly(out);
				}
			}
			executue = true;
		}
		return true;
	}

	/**
	 * Gives the new profile an id of at least profileNext (default 2), stepping past existing ids
	 * it meets, appends it to both lists and makes it current. Example: with ids '0|1|2' and
	 * profileNext 2, the id steps past 2 to 3, so profile 3 is added and profileNext becomes 4.
	 */
	public final void cloneProfile() {
		String[] profileEntries = prefs.getString("profileEntries", "").split("\\|");
		String[] profileValues = prefs.getString("profileValues", "").split("\\|");
		int maxProfileId = prefs.getInt("profileNext", 2);
		StringBuilder sb_entries = new StringBuilder();
		StringBuilder sb_values = new StringBuilder();

		for (int i = 0; i < profileValues.length; ++i) {
			if (maxProfileId <= Integer.valueOf(profileValues[i])) {
				maxProfileId = maxProfileId + 1;
			}
			sb_entries.append(profileEntries[i]).append("|");
			sb_values.append(profileValues[i]).append("|");
		}

		// The label is the base text plus the new id, unless a name was stored earlier under that
		// key.
		sb_entries.append(getProfileLabel(Integer.toString(maxProfileId))).append("|");
		sb_values.append(maxProfileId).append("|");

		// profileId is set directly, so the saveProfileSettings and loadProfileSettings calls that
		// follow on the clone path work on the new profile.
		profileId = Integer.toString(maxProfileId);

		Editor editor = prefs.edit();
		editor.putInt("profileNext", maxProfileId + 1);
		editor.putString("profileEntries", sb_entries.toString());
		editor.putString("profileValues", sb_values.toString());
		editor.putString("profile", profileId);
		editor.commit();

		refreshProfileList();
	}

	/**
	 * Turning on first asks VpnService.prepare. If the user must still grant VPN permission, its
	 * activity is started, and onActivityResult calls back here after a grant. Turning off stops
	 * the connection through the bound service, if there is one, and resets the switch, status,
	 * stats and controls.
	 */
	public final void setServiceEnabled(boolean active) {
		if (active) {
			log(Log.DEBUG, "Venos.Ui", "Enable service");
			Intent prepareIntent = VpnService.prepare(this);
			if (prepareIntent != null) {
				startActivityForResult(prepareIntent, 0);
			} else {
				switchButton.setChecked(true);
				// Preferences are locked while the service runs, but the switch stays usable so it
				// can be turned off.
				setControlsEnabled(false);
				bindVenosService();
				startVenosService(this);
			}
		} else {
			log(Log.DEBUG, "Venos.Ui", "Disable service");
			if (venosService != null) {
				venosService.stopConnection();
				venosService.stopForeground(true);
			}
			switchButton.setChecked(false);
			statsText.setVisibility(View.GONE);
			statsText.setText("");
			setStatus(R.string.pref_switch_desc);
			progressSpinner.setVisibility(View.INVISIBLE);
			enableControls();
		}
	}

	public final void bindVenosService() {
		if (!serviceBound) {
			log(Log.DEBUG, "Venos.Ui", "binding service");
			// The bind result sets the flag, so a refused bind can be tried again later.
			serviceBound = bindService(new Intent(this, VenosService.class), serviceConnection, BIND_AUTO_CREATE);
		}
	}

	/**
	 * Returning false here means the root wait in startInit is skipped and false is passed to
	 * every service helper.
	 */
	public final boolean isRootNeeded() {
		return false;
	}

	/**
	 * Runs the one-time setup for this app version on a background thread. A boolean preference
	 * keyed by versionName marks it done; when it is already true and reset is false,
	 * afterInit(false, 0) runs at once. Otherwise the service is stopped, every control locked,
	 * and the thread reports back through handler messages.
	 */
	public final void startInit(boolean reset) {
		if (initThread != null) {
			log(Log.WARN, "Venos.Ui", "init thread already running");
			return;
		}

		resetMode = reset;

		log(Log.DEBUG, "Venos.Ui", "init version: %s", versionName);

		if (!reset && prefs.getBoolean(versionName, false)) {
			afterInit(false, 0);
			return;
		}

		setServiceEnabled(false);
		setControlsEnabled(true);
		progressSpinner.setVisibility(View.VISIBLE);
		handler.sendEmptyMessage(R.string.msg_before_init);

		log(Log.DEBUG, "Venos.Ui", "start init");

		initThread = new Thread() {
			@Override
			public void run() {
				// When root is needed, init fails at once if no su is present. Otherwise it polls
				// every 2 seconds until root is granted, shows the waiting notice once, and stops
				// quietly if the activity finishes.
				if (isRootNeeded()) {
					if (!RootShell.isSuAvailable()) {
						log(Log.DEBUG, "Venos.Ui", "init no root");
						handler.sendEmptyMessage(R.string.msg_no_root);
						return;
					}
					boolean showed = false;
					while (true) {
						if (isFinishing()) {
							return;
						}
						if (RootShell.isRootGranted()) {
							break;
						}
						if (!showed) {
							log(Log.DEBUG, "Venos.Ui", "init waiting root");
							handler.sendEmptyMessage(R.string.msg_waiting_root);
							showed = true;
						}
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							log(Log.DEBUG, "Venos.Ui", "init wait interrupted");
							handler.sendEmptyMessage(R.string.msg_init_failed);
							return;
						}
					}
				}
				// The flag is cleared before copying, so a run cut short leaves it false and the
				// next start repeats the setup.
				VenosService.killVenos(SettingsActivity.this, isRootNeeded(), 500);
				prefs.edit().putBoolean(versionName, false).commit();
				int retry;
				// Two copy attempts with a one-second pause; retry reaches 2 only when both fail,
				// because a success breaks out early.
				for (retry = 0; retry < 2; ++retry) {
					if (!copyAssets()) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException ex) {
							log(Log.DEBUG, "Venos.Ui", "init wait interrupted");
							handler.sendEmptyMessage(R.string.msg_init_failed);
							return;
						}
					} else {
						break;
					}
				}
				if (retry == 2) {
					handler.sendEmptyMessage(R.string.msg_init_failed);
					return;
				}
				if (!VenosService.initAndroid(SettingsActivity.this, isRootNeeded())) {
					handler.sendEmptyMessage(R.string.msg_init_failed);
					return;
				}
				// The flag is set only after copyAssets and initAndroid have both succeeded.
				prefs.edit().putBoolean(versionName, true).commit();
				VenosService.killVenos(SettingsActivity.this, isRootNeeded(), 5000);
				handler.sendEmptyMessage(R.string.msg_init_finished);
				log(Log.DEBUG, "Venos.Ui", "init done");
			}
		};
		initThread.start();
	}

	public final void unbindVenosService() {
		if (serviceBound) {
			log(Log.DEBUG, "Venos.Ui", "unbinding service");
			unbindService(serviceConnection);
			serviceBound = false;
		}
	}

	/**
	 * Final step of every init path, run on the UI thread. msgId 0 marks the skipped path: it
	 * still checks for updates and syncs with the service, but leaves the spinner and controls as
	 * they are. Clearing initThread lets a later startInit run.
	 */
	public final void afterInit(boolean abort, int msgId) {
		log(Log.DEBUG, "Venos.Ui", "after init: %b, %s", abort, msgId != 0? getString(msgId): "none");
		if (!resetMode && !abort) {
			checkForUpdate(true);
		}
		syncServiceState();
		initThread = null;
		if (msgId == 0) {
			return;
		}
		progressSpinner.setVisibility(View.INVISIBLE);
		// Failures show a dialog and keep the controls locked; success unlocks them and toasts the
		// message.
		if (abort) {
			showMessageDialog(getString(msgId));
		} else {
			enableControls();
			Toast.makeText(SettingsActivity.this, getString(msgId), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Undoes setControlsEnabled, except that the root checkbox stays disabled.
	 */
	public final void enableControls() {
		switchButton.setEnabled(true);
		autoStartPref.setEnabled(true);
		needRootPref.setEnabled(false);
		urlPref.setEnabled(true);
		usernamePref.setEnabled(true);
		linkedUserPref.setEnabled(true);
		passwordPref.setEnabled(true);
		profilePref.setEnabled(true);
		logLevelPref.setEnabled(true);
	}

	/**
	 * profile is the prefix without the dot, e.g. 'profile1'; a missing key reads as unchecked,
	 * and setChecked also stores the value under the widget's global key.
	 */
	public final void loadBooleanPref(CheckBoxPreference pref, String profile) {
		String key = profile + "." + pref.getKey();
		pref.setChecked(prefs.getBoolean(key, false));
	}

	/**
	 * Shows the stored value or a hint, as saveStringPref does. setText also writes the value to
	 * the widget's global key; when that changes the global value, the listener copies it back to
	 * the same profile key.
	 */
	public final void loadStringPref(EditTextPreference pref, String profile, int risk, String alt) {
		String value = prefs.getString(profile + "." + pref.getKey(), "");

		if (value.isEmpty()) {
			pref.setSummary(getString(risk));
		} else if (alt != "") {
			pref.setSummary(alt);
		} else {
			pref.setSummary(value);
		}

		pref.setText(value);
	}

	/**
	 * Writes the current widget values under the current profile's prefix; after cloneProfile this
	 * seeds the new profile with the previous profile's settings. The root flag comes from
	 * isRootNeeded, not from its checkbox.
	 */
	public final void saveProfileSettings() {
		String profile = "profile" + profileId + ".";

		prefs.edit()
				.putString(profile + "url", urlPref.getText())
				.putString(profile + "username", usernamePref.getText())
				.putString(profile + "linkeduser", linkedUserPref.getText())
				.putString(profile + "password", passwordPref.getText())
				.putBoolean(profile + "isAutoStart", autoStartPref.isChecked())
				.putBoolean(profile + "needRoot", isRootNeeded())
				.putString(profile + "logLevel", logLevelPref.getText())
				.commit();
	}

	/**
	 * Fills every widget from the current profile's keys, applies that profile's log level to the
	 * service, and selects the profile in the list.
	 */
	public final void loadProfileSettings() {
		String profile = "profile" + profileId;

		loadStringPref(urlPref, profile, R.string.pref_url_desc, "");
		loadStringPref(usernamePref, profile, R.string.pref_username_desc, "");
		loadStringPref(linkedUserPref, profile, R.string.pref_linkeduser_desc, "");
		loadStringPref(passwordPref, profile, R.string.pref_password_desc, "**********");
		loadStringPref(logLevelPref, profile, R.string.pref_log_level_desc, "");

		VenosService.setLogLevel(logLevelPref.getText());

		loadBooleanPref(autoStartPref, profile);
		loadBooleanPref(autoRestartPref, profile);
		loadBooleanPref(needRootPref, profile);

		profilePref.setValue(profileId);
		profilePref.setSummary(getProfileLabel(profileId));
	}

	/**
	 * Without a service yet, this starts binding, and onServiceConnected calls it again once
	 * connected; with a service, the switch and controls follow its active state.
	 */
	public final void syncServiceState() {
		if (venosService != null) {
			log(Log.DEBUG, "Venos.Ui", "syncing service");
			setServiceEnabled(venosService.isActive());
		} else {
			bindVenosService();
		}
	}

	@Override
	public void onActivityResult(int request, int result, Intent data) {
		// Only a granted VPN permission calls setServiceEnabled again; a refusal leaves the switch
		// as it was.
		if (result == RESULT_OK) {
			setServiceEnabled(true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		log(Log.DEBUG, "Venos.Ui", "on create");
		// Window features must be requested before content is set, so this comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);
		addPreferencesFromResource(R.xml.preference);

		Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(myToolbar);

		this.progressSpinner = (ProgressBar) findViewById(R.id.progress_spinner);
		this.prefs = PreferenceManager.getDefaultSharedPreferences(this);

		urlPref = (EditTextPreference) findPreference("url");
		usernamePref = (EditTextPreference) findPreference("username");
		passwordPref = (EditTextPreference) findPreference("password");
		linkedUserPref = (EditTextPreference) findPreference("linkeduser");
		profilePref = (ListPreference) findPreference("profile");
		autoStartPref = (CheckBoxPreference) findPreference("isAutoStart");
		autoRestartPref = (CheckBoxPreference) findPreference("isAutoRestart");
		needRootPref = (CheckBoxPreference) findPreference("needRoot");
		logLevelPref = (EditTextPreference) findPreference("logLevel");

		statusText = (TextView) findViewById(R.id.textStatus);
		switchButton = (ToggleButton) findViewById(R.id.buttonSwitch);
		statsText = (TextView) findViewById(R.id.textStats);

		switchButton.setOnClickListener(
			new View.OnClickListener() {
				public void onClick(View v) {
					log(Log.DEBUG, "Venos.Ui", "switch clicked");
					prefs.edit().putBoolean("switchState", switchButton.isChecked()).commit();
					setServiceEnabled(switchButton.isChecked());
				}
			}
		);

		// First run: seeds the lists with id '0' for the entry that creates a new profile and id
		// '1' for the default profile, and selects profile 1.
		if (prefs.getString("profileValues", "").equals("")) {
			Editor editor = prefs.edit();

			this.profileId = "1";
			editor.putString("profileValues", "0|1");
			editor.putString("profileEntries", getString(R.string.profile_new) + "|" + getString(R.string.profile_default));

			editor.putString("profile", "1");
			editor.commit();

			profilePref.setDefaultValue("1");
		}

		refreshProfileList();

		downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			this.versionName = pInfo.versionName;
			this.versionCode = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException ex) {
			// Without package info, the version name 'NONE' still keys the init flag.
			this.versionName = "NONE";
			this.versionCode = 0;
			log(Log.ERROR, "Venos.Ui", "failed to get version name: %s", ex.getMessage());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		log(Log.DEBUG, "Venos.Ui", "on destroy");

		unbindVenosService();
		stopThread("ui.init", initThread);
		initThread = null;
		stopThread("ui.update", updateThread);
		updateThread = null;

		unregisterReceiver(downloadReceiver);
		// This second call does nothing, since the first one cleared serviceBound.
		unbindVenosService();

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and consumes the key; repeats while the key is held go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			try {
				finish();
			} catch(Exception ex) {
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.menu_send_log || itemId == R.id.menu_logs) {
			// If no log level is set and verbose is not loggable for the tag, the most verbose
			// level the system allows for the tag is chosen.
			if (VenosService.currentLogLevel == 0 && !Log.isLoggable("Venos.Ui", Log.VERBOSE)) {
				if (Log.isLoggable("Venos.Ui", Log.DEBUG)) {
					VenosService.currentLogLevel = Log.DEBUG;
				} else if (Log.isLoggable("Venos.Ui", Log.INFO)) {
					VenosService.currentLogLevel = Log.INFO;
				} else if (Log.isLoggable("Venos.Ui", Log.WARN)) {
					VenosService.currentLogLevel = Log.WARN;
				} else if (Log.isLoggable("Venos.Ui", Log.ERROR)) {
					VenosService.currentLogLevel = Log.ERROR;
				} else if (Log.isLoggable("Venos.Ui", Log.ASSERT)) {
					VenosService.currentLogLevel = Log.ASSERT;
				}
			}
			log(Log.INFO, "Venos.Ui", "brand: %s", Build.BRAND);
			log(Log.INFO, "Venos.Ui", "model: %s", Build.MODEL);
			log(Log.INFO, "Venos.Ui", "api: %d", Build.VERSION.SDK_INT);
			log(Log.INFO, "Venos.Ui", "serial: %s", Build.SERIAL);
			log(Log.INFO, "Venos.Ui", "fingerprint: %s", Build.FINGERPRINT);
			log(Log.INFO, "Venos.Ui", "app build: %d", versionCode);
			log(Log.INFO, "Venos.Ui", "app version: %s", versionName);
			// The archive goes to the public Downloads folder, with a millisecond timestamp in its
			// name so each export gets a new file.
			String logFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/venos-logs-" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date()) + ".tgz";
			int status = 0;
			// The logs item toggles capture: runStartLog's status 0 is treated as done and 1 as
			// just started. The send item always leaves status 0 and depends on the file existing.
			if (item.getItemId() == R.id.menu_logs) {
				status = VenosService.runStartLog(this, isRootNeeded(), logFile);
			} else {
				VenosService.runGetLogs(this, isRootNeeded(), logFile);
			}
			if (status == 0) {
				if (item.getItemId() == R.id.menu_logs) {
					item.setTitle(getString(R.string.menu_logs));
				}
				final File file = new File(logFile);
				// A missing file falls through to the failure dialog below.
				if (file.exists()) {
					if (item.getItemId() == R.id.menu_logs) {
						showMessageDialog(getString(R.string.notice_logs) + logFile);
					} else {
						LayoutInflater li = LayoutInflater.from(SettingsActivity.this);
						View promptsView = li.inflate(R.layout.send_logs, null);
						final EditText description = (EditText) promptsView.findViewById(R.id.dlg_log_desc);
						new AlertDialog.Builder(this)
								.setView(promptsView)
								.setCancelable(false)
								.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {
											sendLogsByEmail(file, description.getText().toString());
										}
									})
								.setNegativeButton("Cancel",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {
											dialog.cancel();
											showMessageDialog(getString(R.string.notice_logs) + logFile);
										}
									})
								.create().show();
					}
					return true;
				}
			} else if (status == 1) {
				if (item.getItemId() == R.id.menu_logs) {
					item.setTitle(getString(R.string.menu_save_logs));
				}
				showMessageDialog(getString(R.string.notice_log_started));
				return true;
			}
			showMessageDialog(getString(R.string.notice_logs_failed));
			return true;
		} else if (itemId == R.id.menu_reset) {
			// Reset forces a full init even when this version was already set up.
			startInit(true);
			return true;
		} else if (itemId == R.id.menu_delete) {
			new AlertDialog.Builder(this)
				.setTitle(R.string.profile_del)
				.setMessage(R.string.profile_del_confirm)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						deleteProfile(profileId);
					}
				})
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						})
				.create()
				.show();
			return true;
		} else if (itemId == R.id.menu_about) {
			showMessageDialog(getString(R.string.app_name) + " (" + versionName + "-" + versionCode + ")" + "\n" + getString(R.string.copy_rights));
			return true;
		} else if (itemId == R.id.menu_rename) {
			renameProfile();
			return true;
		} else if (itemId == R.id.menu_clone) {
			// Clone creates the new id, copies the current widget values into it and reloads them.
			cloneProfile();
			saveProfileSettings();
			loadProfileSettings();
			return true;
		} else if (itemId == R.id.menu_update) {
			// The menu path passes false, so it ignores the once-a-day limit and shows the
			// progress toasts.
			checkForUpdate(false);
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Because the listener is registered only while resumed, changes made while paused are not
		// copied into profile keys.
		prefs.unregisterOnSharedPreferenceChangeListener(this);
		log(Log.DEBUG, "Venos.Ui", "on pause");
	}

	@Override
	public void onResume() {
		super.onResume();
		log(Log.DEBUG, "Venos.Ui", "on resume");
		prefs.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Choosing entry '0' clones a new profile instead of selecting '0'; cloneProfile's write
		// of the new id comes back here as an ordinary profile change.
		if (key.equals("profile")) {
			String profile = prefs.getString("profile", "");

			if (profile.equals("0")) {
				cloneProfile();
			} else {
				profileId = profile;
			}

			loadProfileSettings();
		} else if (key.equals("url")) {
			saveStringPref(urlPref, R.string.pref_url_desc, "");
		} else if (key.equals("username")) {
			saveStringPref(usernamePref, R.string.pref_username_desc, "");
		} else if (key.equals("linkeduser")) {
			saveStringPref(linkedUserPref, R.string.pref_linkeduser_desc, "");
		} else if (key.equals("password")) {
			saveStringPref(passwordPref, R.string.pref_password_desc, "**********");
		} else if (key.equals("isAutoStart")) {
			saveBooleanPref(autoStartPref);
		} else if (key.equals("isAutoRestart")) {
			saveBooleanPref(autoRestartPref);
		} else if (key.equals("needRoot")) {
			saveBooleanPref(needRootPref);
		} else if (key.equals("logLevel")) {
			saveStringPref(logLevelPref, R.string.pref_log_level_desc, "");
			// The log level also goes to the service immediately.
			VenosService.setLogLevel(logLevelPref.getText());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		log(Log.DEBUG, "Venos.Ui", "on start");
		// Every start reloads the selected profile and runs startInit, which goes straight to
		// afterInit when this version is already set up.
		profileId = prefs.getString("profile", "1");
		loadProfileSettings();
		startInit(false);
	}

	@Override
	public void onStop() {
		log(Log.DEBUG, "Venos.Ui", "on stop");
		super.onStop();
	}
}
