/*
 * Reads a snapshot of device state from Android system services: battery, Bluetooth adapter and
 * bonded devices, screen brightness, carrier, last known location with reverse geocoding, locale
 * and time zone, microphone access, storage, audio routing, sensors, UI mode and Wi-Fi. Each
 * public getter works on its own and wraps what it reads in a model object, and most paths return
 * a fallback (null, -1, "unknown" or a default model) instead of throwing. The object keeps no
 * mutable state between calls, so getters can be called in any order. Location data flows from
 * getLastKnownLocation into getGpsInfo and on to getPlacemarks. The one ordered sequence is in
 * getBluetoothDevices: bonded devices are listed first, then profile proxies are requested and
 * awaited on a latch.
 */
package app.bluetooth

import android.Manifest
import android.app.UiModeManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.MediaRouter
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.telephony.TelephonyManager

import com.ad.core.utils.common.PermissionUtils
import com.ad.core.utils.common.extension.limitToDecimals
import com.obleno.datacollector.internal.model.AudioDeviceModel
import com.obleno.datacollector.internal.model.AudioSessionModel
import com.obleno.datacollector.internal.model.BatteryModel
import com.obleno.datacollector.internal.model.BluetoothDeviceModel
import com.obleno.datacollector.internal.model.BluetoothModel
import com.obleno.datacollector.internal.model.CarrierModel
import com.obleno.datacollector.internal.model.CurrentRouteModel
import com.obleno.datacollector.internal.model.GpsModel
import com.obleno.datacollector.internal.model.LocaleModel
import com.obleno.datacollector.internal.model.OutputModel
import com.obleno.datacollector.internal.model.PlacemarksGeocodeModel
import com.obleno.datacollector.internal.model.SensorModel
import com.obleno.datacollector.internal.model.StorageInfoModel
import com.obleno.datacollector.internal.model.WifiModel

import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Collects device information (battery, Bluetooth, audio, location, locale, sensors, storage, Wi-Fi).
 */
object DeviceInfoCollector {

    /** The collector itself, for callers that reach it as a singleton instance. */
    val instance: DeviceInfoCollector get() = this

    // MARK: - Constants

    private val bluetoothProfiles = listOf(
        BluetoothProfile.HEADSET,
        BluetoothProfile.A2DP,
        BluetoothProfile.GATT,
        BluetoothProfile.GATT_SERVER,
        BluetoothProfile.SAP
    )

    // MARK: - Charging State

    fun isCharging(context: Context): Boolean {
        // Passing a null receiver returns the current sticky battery intent without registering
        // anything, so nothing has to be unregistered; the result is null if no such broadcast is
        // held.
        val batteryStatus = context.registerReceiver(
            null, 
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        return try {
            // A missing intent or status extra becomes -1, which matches neither status, so the
            // method returns false; a full battery counts as charging, e.g. status FULL while
            // still on the charger yields true.
            val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
            status == BatteryManager.BATTERY_STATUS_CHARGING ||
            status == BatteryManager.BATTERY_STATUS_FULL
        } catch (e: Exception) {
            false
        }
    }

    // MARK: - Battery Information

    fun getBatteryInfo(context: Context?): BatteryModel? {
        // Each of the three helpers fetches the sticky battery intent separately, so level, plug
        // state and charging flag come from three separate reads. A null context yields null
        // rather than a model with fallback values.
        return context?.let {
            BatteryModel(
                level = getBatteryLevel(it),
                plugged = getPluggedState(it),
                isCharging = isCharging(it)
            )
        }
    }

    fun getBatteryLevel(context: Context): Double {
        // This is the same sticky-intent read as in isCharging; the value returned is a fraction
        // between 0 and 1, not a percentage.
        val batteryStatus = context.registerReceiver(
            null, 
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        return try {
            val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
            val scale = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
            // Example: level 45 on scale 100 gives 0.45. A missing level would give a negative
            // result and a scale of 0 would divide by zero, so both fall back to -1.0, which
            // callers must treat as unknown.
            if (level >= 0 && scale > 0) {
                level.toDouble() / scale.toDouble()
            } else {
                -1.0
            }
        } catch (e: Exception) {
            -1.0
        }
    }

    fun getPluggedState(context: Context): String {
        val batteryStatus = context.registerReceiver(
            null, 
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        return try {
            // -1 means the extra or the intent was missing; 0, the platform value while running on
            // battery, falls into the else branch and yields "BATTERY_UNPLUGGED", as does any plug
            // value not listed here.
            val plugged = batteryStatus?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ?: -1
            when (plugged) {
                -1 -> "BATTERY_PLUGGED_UNKNOWN"
                BatteryManager.BATTERY_PLUGGED_WIRELESS -> "BATTERY_PLUGGED_WIRELESS"
                BatteryManager.BATTERY_PLUGGED_AC -> "BATTERY_PLUGGED_AC"
                BatteryManager.BATTERY_PLUGGED_USB -> "BATTERY_PLUGGED_USB"
                else -> "BATTERY_UNPLUGGED"
            }
        } catch (e: Exception) {
            "BATTERY_PLUGGED_UNKNOWN"
        }
    }

    // MARK: - Bluetooth Information

    fun getBluetoothInfo(context: Context?): BluetoothModel {
        // Every failure path returns the same model with state "unknown" and a null name,
        // connection flag and device list. These paths are a null context, BLUETOOTH not granted,
        // no default adapter, or any exception, including an interrupted device wait.
        if (context == null) return BluetoothModel(
            "unknown",
            null,
            null,
            null
        )

        if (PermissionUtils.checkSelfPermission(context, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
            return BluetoothModel(
                "unknown",
                null,
                null,
                null
            )
        }
        
        return try {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (bluetoothAdapter != null) {
                // bluetoothProfiles fixes which profiles count, and the adapter is reported as
                // connected if at least one of them is in STATE_CONNECTED; e.g. only A2DP
                // connected still gives isConnected true.
                val connectedProfiles = bluetoothProfiles.filter { profile ->
                    val state = bluetoothAdapter.getProfileConnectionState(profile)
                    state == BluetoothAdapter.STATE_CONNECTED
                }

                val isBluetoothConnected = connectedProfiles.isNotEmpty()
                // An empty device list is stored as null, so consumers see either null or a
                // non-empty list. This call can block for up to two minutes while profile proxies
                // answer.
                val bluetoothDevices = getBluetoothDevices(context, bluetoothAdapter).takeIf { it.isNotEmpty() }

                // Maps the adapter's integer state to a lowercase label; any value not listed
                // becomes "unknown".
                val stateString = when (bluetoothAdapter.state) {
                    BluetoothAdapter.STATE_OFF -> "off"
                    BluetoothAdapter.STATE_TURNING_ON -> "turning_on"
                    BluetoothAdapter.STATE_ON -> "on"
                    BluetoothAdapter.STATE_TURNING_OFF -> "turning_off"
                    BluetoothAdapter.STATE_CONNECTING -> "connecting"
                    BluetoothAdapter.STATE_DISCONNECTED -> "disconnected"
                    BluetoothAdapter.STATE_CONNECTED -> "connected"
                    BluetoothAdapter.STATE_DISCONNECTING -> "disconnecting"
                    else -> "unknown"
                }
                
                // Adapter name
                val deviceName = bluetoothAdapter.name

                BluetoothModel(
                    state = stateString,
                    deviceName = deviceName,
                    isConnected = isBluetoothConnected,
                    devices = bluetoothDevices
                )
            } else {
                BluetoothModel(
                    "unknown",
                    null,
                    null,
                    null
                )
            }
        } catch (e: Exception) {
            BluetoothModel(
                "unknown",
                null,
                null,
                null
            )
        }
    }

    /**
     * Builds one model per bonded device, with isConnected false and bonded left null. It then
     * hands the same mutable list, with the adapter and a latch reference, to
     * ProfileServiceListener. The copy returned at the end is taken only after the wait, so it
     * reflects the list as it stands at that moment.
     */
    @Throws(InterruptedException::class)
    private fun getBluetoothDevices(context: Context, adapter: BluetoothAdapter): List<BluetoothDeviceModel> {
        // First, get bonded devices without needing service connections
        val devices = mutableListOf<BluetoothDeviceModel>()
        
        try {
            // bondedDevices is read inside try, so a failure only cuts the list short and devices
            // added before it are kept. Missing names and addresses become empty strings.
            val bondedDevices = adapter.bondedDevices
            if (bondedDevices != null) {
                for (device in bondedDevices) {
                    val model = BluetoothDeviceModel(
                        name = device.name ?: "",
                        address = device.address ?: "",
                        bonded = null,
                        type = getDeviceClassName(device),
                        isConnected = false
                    )
                    devices.add(model)
                }
            }
        } catch (e: Exception) {
            // Keep the devices collected so far
        }

        // Proxies are requested only when at least one bonded device was found; with none, the
        // method returns an empty list at once, without any wait.
        if (devices.size > 0) {
            // Open a proxy for every connected profile and wait until each one has answered
            val latchRef = AtomicReference<CountDownLatch?>(null)

            val profileServiceListener = ProfileServiceListener(devices, adapter, latchRef)

            // The connection state is read again here, apart from getBluetoothInfo, so the count
            // can differ if a profile connected or dropped in between.
            val connectedProfiles = bluetoothProfiles.filter { profile ->
                adapter.getProfileConnectionState(profile) == BluetoothProfile.STATE_CONNECTED
            }
            
            // The latch starts at one count per connected profile and is stored in latchRef before
            // any proxy is requested, so the listener can reach it as soon as callbacks arrive.
            // With zero connected profiles the count is 0 and the await returns immediately.
            val latch = CountDownLatch(connectedProfiles.size)
            latchRef.set(latch)
            
            for (profile in connectedProfiles) {
                // A refused proxy request brings no callback, so its share of the latch is counted
                // down here; e.g. three connected profiles with one refusal leave a count of two
                // for the listener to clear.
                val success = adapter.getProfileProxy(context, profileServiceListener, profile)
                if (!success) {
                    latch.countDown()
                }
            }

            // Blocks the calling thread until the count reaches zero or two minutes pass. The
            // boolean result is ignored, so after a timeout the list is still returned as
            // collected. An interruption raises the declared InterruptedException, which the catch
            // in getBluetoothInfo turns into the "unknown" model.
            latch.await(2, TimeUnit.MINUTES)
        }
        
        return devices.toList()
    }

    /**
     * Returns the constant's name for each listed audio/video device class and the raw integer as
     * text for any other class, e.g. a phone or computer class comes back as its number. A device
     * without a class gives null.
     */
    private fun getDeviceClassName(device: BluetoothDevice): String? {
        val deviceClass = device.bluetoothClass ?: return null
        
        return when (deviceClass.deviceClass) {
            BluetoothClass.Device.AUDIO_VIDEO_UNCATEGORIZED -> "AUDIO_VIDEO_UNCATEGORIZED"
            BluetoothClass.Device.AUDIO_VIDEO_CAMCORDER -> "AUDIO_VIDEO_CAMCORDER"
            BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO -> "AUDIO_VIDEO_CAR_AUDIO"
            BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE -> "AUDIO_VIDEO_HANDSFREE"
            BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES -> "AUDIO_VIDEO_HEADPHONES"
            BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO -> "AUDIO_VIDEO_HIFI_AUDIO"
            BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER -> "AUDIO_VIDEO_LOUDSPEAKER"
            BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE -> "AUDIO_VIDEO_MICROPHONE"
            BluetoothClass.Device.AUDIO_VIDEO_PORTABLE_AUDIO -> "AUDIO_VIDEO_PORTABLE_AUDIO"
            BluetoothClass.Device.AUDIO_VIDEO_SET_TOP_BOX -> "AUDIO_VIDEO_SET_TOP_BOX"
            BluetoothClass.Device.AUDIO_VIDEO_VCR -> "AUDIO_VIDEO_VCR"
            BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CAMERA -> "AUDIO_VIDEO_VIDEO_CAMERA"
            BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CONFERENCING -> "AUDIO_VIDEO_VIDEO_CONFERENCING"
            BluetoothClass.Device.AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER -> "AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER"
            BluetoothClass.Device.AUDIO_VIDEO_VIDEO_GAMING_TOY -> "AUDIO_VIDEO_VIDEO_GAMING_TOY"
            BluetoothClass.Device.AUDIO_VIDEO_VIDEO_MONITOR -> "AUDIO_VIDEO_VIDEO_MONITOR"
            BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET -> "AUDIO_VIDEO_WEARABLE_HEADSET"
            else -> deviceClass.deviceClass.toString()
        }
    }

    /**
     * Labels the five profiles in bluetoothProfiles by name and falls back to the integer as text
     * for any other profile value.
     */
    internal fun profileName(profile: Int): String = when (profile) {
        BluetoothProfile.HEADSET -> "HEADSET"
        BluetoothProfile.A2DP -> "A2DP"
        BluetoothProfile.GATT -> "GATT"
        BluetoothProfile.GATT_SERVER -> "GATT_SERVER"
        BluetoothProfile.SAP -> "SAP"
        else -> profile.toString()
    }

    // MARK: - Brightness Information

    fun getScreenBrightness(context: Context?): Double {
        // The stored setting is divided by 255, e.g. 128 gives about 0.502. A missing setting
        // throws and is caught, and a null context also gives -1.0. The result is not clamped, so
        // a stored value above 255 would give more than 1.
        return context?.let {
            try {
                val brightness = Settings.System.getInt(
                    it.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS
                )
                // Convert from 0-255 range to 0-1 normalized range
                brightness.toDouble() / 255.0
            } catch (e: Exception) {
                // Return -1 when brightness cannot be retrieved
                -1.0
            }
        } ?: -1.0
    }

    // MARK: - Carrier Information

    fun getCarrierInfo(context: Context?): CarrierModel? {
        // An empty operator name or SIM country code becomes "unknown", while networkOperator is
        // passed through unchanged and may be empty. A null context, a failed cast to
        // TelephonyManager or any other exception gives null.
        return context?.let {
            try {
                val telephonyManager = it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                CarrierModel(
                    carrierName = telephonyManager.networkOperatorName?.takeIf { it.isNotEmpty() } ?: "unknown",
                    isoCountryCode = telephonyManager.simCountryIso?.takeIf { it.isNotEmpty() } ?: "unknown",
                    mobileCountryCode = telephonyManager.networkOperator,
                )
            } catch (e: Exception) {
                null
            }
        }
    }

    // MARK: - GPS Information

    fun getGpsInfo(context: Context?, location: Location, decimalPlaces: Int): GpsModel {
        // Only latitude, longitude and altitude go through limitToDecimals with decimalPlaces;
        // speed and both accuracies keep full precision. Vertical accuracy needs API 26 and a
        // recorded value, otherwise it is null. Placemarks are looked up only with a non-null
        // context, and that lookup can block because getPlacemarks calls Geocoder synchronously.
        return GpsModel(
            latitude = location.latitude.limitToDecimals(decimalPlaces),
            longitude = location.longitude.limitToDecimals(decimalPlaces),
            altitude = location.altitude.limitToDecimals(decimalPlaces),
            speed = location.speed.toDouble(),
            timeStamp = location.time,
            horizontalAccuracy = location.accuracy.toDouble(),
            verticalAccuracy = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                if (location.hasVerticalAccuracy()) location.verticalAccuracyMeters.toDouble() else null
            } else {
                null
            },
            provider = location.provider,
            placemarks = context?.let { getPlacemarks(it, location) }
        )
    }

    /** Most recent last known location from any enabled provider. */
    fun getLastKnownLocation(context: Context?): Location? {
        // Returns null without a context or when neither coarse nor fine location is granted;
        // either permission is enough.
        if (context == null) return null

        val running = PermissionUtils.checkCallingOrSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                      PermissionUtils.checkCallingOrSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

        if (!running) return null

        var best: Location? = null
        try {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // getProviders(true) lists only enabled providers, and a provider with no cached fix
            // is skipped by the continue below.
            val providers = locationManager.getProviders(true)
            for (provider in providers) {
                val location = locationManager.getLastKnownLocation(provider) ?: continue
                // The first fix is accepted only if its time is positive, and later ones only if
                // strictly newer. Example: a fix at t=1000 from the first provider and one at
                // t=900 from the next keeps the first; on a tie the earlier provider wins.
                if (if (best == null) location.time > 0L else location.time > best.time) {
                    best = location
                }
            }
        } catch (_: Exception) {
            // Keep the best location found so far
        }
        return best
    }

    // MARK: - Locale Information

    fun getLocaleInfo(context: Context?): LocaleModel? {
        // Uses the first configured locale on API 24 and later and the single legacy locale below
        // that. Falls back to Locale.getDefault() when the context or its configuration is null.
        val currentLocale = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            context?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()
        } else {
            @Suppress("DEPRECATION")
            context?.resources?.configuration?.locale ?: Locale.getDefault()
        }
        
        // identifier holds the display name in the default locale, e.g. "English (United States)",
        // not a language tag.
        return LocaleModel(
            identifier = currentLocale.displayName,
            languageCode = currentLocale.language,
            countryCode = currentLocale.country,
            currencyCode = try {
                // Currency.getInstance throws for a locale without a country, e.g. plain "en", so
                // currencyCode becomes "unknown" in that case.
                Currency.getInstance(currentLocale).currencyCode
            } catch (e: Exception) {
                "unknown"
            },
            daylightTime = if (TimeZone.getDefault().inDaylightTime(Date())) {
                // daylightTime is the DST offset in milliseconds while the default time zone is
                // currently in daylight time, e.g. 3600000 for a one-hour shift, and 0 otherwise.
                TimeZone.getDefault().dstSavings
            } else {
                0
            },
            timeZoneAbbreviation = try {
                // Passing false asks for the standard-time short name, even during daylight time.
                TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
            } catch (e: Exception) {
                "unknown"
            }
        )
    }

    // MARK: - Microphone

    fun getMicrophoneAuthorization(context: Context?): Int {
        // The result starts as NOT_DETERMINED (0) and keeps that value for a null context and on
        // API levels above 30, where no check is made at all.
        var result = AuthorizationStatus.NOT_DETERMINED
        context?.let {
            val sdkInt = android.os.Build.VERSION.SDK_INT
            if (sdkInt <= android.os.Build.VERSION_CODES.R) {
                // Without RECORD_AUDIO the answer is DENIED (2) and no recorder is created.
                val status = PermissionUtils.checkCallingOrSelfPermission(it, Manifest.permission.RECORD_AUDIO)
                if (status == PackageManager.PERMISSION_GRANTED) {
                    var audioRecord: AudioRecord? = null
                    // Sets up 44.1 kHz mono 16-bit PCM, and the read buffer holds as many shorts
                    // as the platform minimum buffer size reports.
                    val minBuffer = AudioRecord.getMinBufferSize(
                        44100,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT
                    )
                    val buffer = ShortArray(minBuffer)
                    try {
                        // The recorder is started and one buffer is read: a positive sample count
                        // means AUTHORIZED (3), and zero or an error code means RESTRICTED (1).
                        // Exceptions from construction, start or read are not caught here and
                        // reach the caller; finally still releases the recorder if it was created.
                        audioRecord = AudioRecord(
                            MediaRecorder.AudioSource.MIC,
                            44100,
                            AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT,
                            minBuffer
                        )
                        audioRecord.startRecording()
                        val bufferReadResult = audioRecord.read(buffer, 0, buffer.size)
                        result = if (bufferReadResult > 0) {
                            AuthorizationStatus.AUTHORIZED
                        } else {
                            AuthorizationStatus.RESTRICTED
                        }
                        audioRecord.stop()
                    }
                    finally {
                        audioRecord?.release()
                    }
                } else {
                    result = AuthorizationStatus.DENIED
                }
            }
        }

        return result.intValue
    }

    // MARK: - Storage Information

    fun getStorageInfo(context: Context?): StorageInfoModel {
        // Internal figures come from the data partition and are never null. External figures are
        // null when there is no context, the directory lookup throws, or no directory is left
        // after filtering. StatFs errors in these helpers are not caught.
        return StorageInfoModel(
            internalAvailableBytes = getInternalAvailableBytes(),
            internalTotalBytes = getInternalTotalBytes(),
            externallyAvailableBytes = getExternalAvailableBytes(context),
            externallyTotalBytes = getExternalTotalBytes(context),
        )
    }

    /**
     * Space available to apps is available blocks times block size, as Long, e.g. 1,000,000 blocks
     * of 4096 bytes give 4,096,000,000.
     */
    private fun getInternalAvailableBytes(): Long {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        return availableBlocks * blockSize
    }

    /**
     * Total capacity of the data partition is the block count times the block size.
     */
    private fun getInternalTotalBytes(): Long {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        return totalBlocks * blockSize
    }

    /**
     * Uses only the first remaining path from getExternalStoragePaths; an empty list or a null
     * list gives null.
     */
    private fun getExternalTotalBytes(context: Context?): Long? {
        return getExternalStoragePaths(context)?.let { paths ->
            if (paths.isEmpty()) {
                null
            } else {
                val stat = StatFs(paths[0])
                val blockSize = stat.blockSizeLong
                val totalBlocks = stat.blockCountLong
                totalBlocks * blockSize
            }
        }
    }

    /**
     * Chooses the path the same way as getExternalTotalBytes, but counts blocks available to apps
     * rather than all blocks.
     */
    private fun getExternalAvailableBytes(context: Context?): Long? {
        return getExternalStoragePaths(context)?.let { paths ->
            if (paths.isEmpty()) {
                null
            } else {
                val stat = StatFs(paths[0])
                val blockSize = stat.blockSizeLong
                val availableBlocks = stat.availableBlocksLong
                availableBlocks * blockSize
            }
        }
    }

    /**
     * Lists app-specific directories on each volume, dropping any under the "/storage/emulated/0/"
     * prefix. If only that primary directory exists, the list is empty and both external byte
     * counts become null.
     */
    private fun getExternalStoragePaths(context: Context?): List<String>? {
        return context?.let {
            try {
                it.getExternalFilesDirs(null)?.filter { file -> !file.absolutePath.startsWith("/storage/emulated/0/") }?.map { file -> file.absolutePath }
            } catch (e: Exception) {
                null
            }
        }
    }

    // MARK: - Output Information

    fun getOutputInfo(context: Context?): OutputModel {
        // Volume defaults to -1.0 and the Bluetooth flag to false; a null context or any exception
        // returns those defaults, and a failure after the flag is set keeps the flag.
        var outputVolume = -1.0
        var connectedToBluetooth = false
        
        context?.let {
            try {
                val audioManager = it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                
                // Check if Bluetooth audio outputs are connected
                val outputDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                // This flag is true only for Bluetooth A2DP or SCO devices among the outputs.
                connectedToBluetooth = outputDevices.any {
                    it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                    it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                }

                // Get music stream volume
                val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                // The music stream volume is scaled by its maximum, e.g. 7 of 15 gives about
                // 0.467. A zero maximum leaves -1.0 rather than dividing by zero.
                if (maxVolume != 0) {
                    outputVolume = currentVolume.toDouble() / maxVolume.toDouble()
                }
            } catch (e: Exception) {
                // Keep default values on error
            }
        }
        
        return OutputModel(
            outputVolume = outputVolume,
            connectedToBluetooth = connectedToBluetooth
        )
    }

    // MARK: - Audio Session Information (current audio output route)

    /**
     * Returns the selected live audio route together with the current input/output devices.
     * Returns null if context is null, if the route has no type, or if querying the routing throws.
     */
    fun getAudioSession(context: Context?): AudioSessionModel? {
        if (context == null) return null
        return try {
            val mediaRouter = context.getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter
            // The selected live-audio route supplies the single output entry; input stays null
            // here and is reported only through getCurrentRoute.
            val selectedRoute = mediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_AUDIO)
            // On API 24 and later the route's device type integer is used as text; below that, the
            // name of its category. A null selectedRoute gives null here, so the selectedRoute!!
            // below is reached only with a route.
            val deviceType = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                selectedRoute?.deviceType?.toString()
            } else {
                @Suppress("DEPRECATION")
                selectedRoute?.category?.name?.toString()
            }
            // This return leaves the whole function, not just the try expression.
            if (deviceType == null) return null
            val currentRoute = CurrentRouteModel(
                output = listOf(AudioDeviceModel(
                    portName = selectedRoute!!.name.toString(),
                    portType = deviceType,
                    inputChannels = null
                )),
                input = null
                )
            // currentAudioRoute comes from AudioManager on its own; if it is null, the session is
            // still returned with only currentRoute.
            AudioSessionModel(
                currentRoute = currentRoute,
                currentAudioRoute = getCurrentRoute(context)
            )
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Lists each current input and output device with its product name and numeric type as text.
     * Each empty list becomes null, and the whole model is null only when both lists are empty,
     * the context is null or the query throws.
     */
    private fun getCurrentRoute(context: Context?): CurrentRouteModel? {
        return context?.let {
            try {
                val audioManager = it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val inputDevices: List<AudioDeviceModel>? = audioManager
                    .getDevices(AudioManager.GET_DEVICES_INPUTS)
                    .map { deviceInfo ->
                        AudioDeviceModel(
                            portName = deviceInfo.productName.toString(),
                            portType = deviceInfo.type.toString(),
                            inputChannels = null
                        )
                    }
                    .takeIf { it.isNotEmpty() }
                val outputDevices: List<AudioDeviceModel>? = audioManager
                    .getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                    .map { deviceInfo ->
                        AudioDeviceModel(
                            portName = deviceInfo.productName.toString(),
                            portType = deviceInfo.type.toString(),
                            inputChannels = null
                        )
                    }
                    .takeIf { it.isNotEmpty() }
                if (inputDevices != null || outputDevices != null) {
                    CurrentRouteModel(
                        output = outputDevices,
                        input = inputDevices
                    )
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    // MARK: - Sensors Information

    fun getSensors(context: Context?): List<SensorModel>? {
        // Null only for a null context; otherwise a list, possibly empty or partial.
        if (context == null) return null
        val list = mutableListOf<SensorModel>()
        try {
            val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            val sensors = sensorManager.getSensorList(Sensor.TYPE_ALL)
            for (sensor in sensors) {
                try {
                    val type = sensor.type
                    // sensorType is null for any code that findByCode does not list.
                    val sensorType = SensorType.findByCode(type)?.rawValue
                    // A type may have several sensors; only the one the manager returns as default
                    // for that type is marked as main.
                    val isMain = sensorManager.getDefaultSensor(type) == sensor
                    val model = SensorModel(
                        type,
                        sensorType,
                        isMain,
                        sensor.name ?: "",
                        sensor.vendor ?: "",
                        sensor.version,
                        sensor.power.toDouble(),
                        sensor.resolution,
                        sensor.minDelay,
                        sensor.maximumRange,
                        sensor.fifoMaxEventCount,
                        sensor.fifoReservedEventCount,
                        sensor.maxDelay,
                        sensor.reportingMode
                    )
                    list.add(model)
                } catch (e: Exception) {
                    // A sensor whose properties throw is left out, and the loop continues with the
                    // next one.
                    continue
                }
            }
            return list.toList()
        } catch (e: Exception) {
            // If the manager lookup or the list itself fails, whatever was added before is still
            // returned.
            return list.toList()
        }
    }

    // MARK: - UI Mode Information

    fun getUiModeType(context: Context?): Int? {
        // Null for a null context or when the service is not a UiModeManager; otherwise the
        // platform UI mode type constant.
        return context?.let {
            val uiModeManager = it.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
            uiModeManager?.currentModeType
        }
    }

    // MARK: - WiFi Information

    fun getWifiInfo(context: Context?): WifiModel {
        // The model is built with false and filled in place. With a null context, Wi-Fi disabled
        // or an exception, only the fields set before that point differ from the initial model.
        val wifiModel = WifiModel(false)
        
        context?.let {
            try {
                val wifiManager = it.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiEnabled = wifiManager.isWifiEnabled
                
                if (wifiEnabled) {
                    val wifiInfo = wifiManager.connectionInfo
                    val supplicantState = wifiInfo.supplicantState
                    // The supplicant state is turned into a NetworkInfo.DetailedState, and that
                    // enum's name, e.g. CONNECTED or SCANNING, becomes state.
                    val detailedState = WifiInfo.getDetailedStateOf(supplicantState)
                    
                    wifiModel.state = detailedState.name
                    
                    // A networkId of -1 means no configured network is associated, so isConnected
                    // and ssid are set only for any other id; the SSID is stored as the platform
                    // returns it.
                    if (wifiInfo.networkId != -1) {
                        wifiModel.isConnected = true
                        wifiModel.ssid = wifiInfo.ssid
                    }
                }
            } catch (e: Exception) {
                // Keep default values on error
            }
        }
        
        return wifiModel
    }

    // MARK: - Supporting Types

    enum class AuthorizationStatus(val intValue: Int) {
        /**
         * intValue is the number getMicrophoneAuthorization returns, from 0 for not determined up
         * to 3 for authorized.
         */
        NOT_DETERMINED(0),
        RESTRICTED(1),
        DENIED(2),
        AUTHORIZED(3)
    }

    /**
     * rawValue is the label stored in SensorModel; it does not always follow the case name, e.g.
     * MOTION_DETECT is "motion" and LOW_LATENCY_OFFBODY_DETECT is "low_latency_offbody".
     */
    enum class SensorType (val rawValue: String) {
        MICROPHONE(rawValue="microphone"),
        ACCELEROMETER(rawValue="accelerometer"),
        MAGNETIC_FIELD(rawValue="magnetic_field"),
        ORIENTATION(rawValue="orientation"),
        GYROSCOPE(rawValue="gyroscope"),
        LIGHT(rawValue="light"),
        PRESSURE(rawValue="pressure"),
        TEMPERATURE(rawValue="temperature"),
        PROXIMITY(rawValue="proximity"),
        GRAVITY(rawValue="gravity"),
        LINEAR_ACCELEROMETER(rawValue="linear_accelerometer"),
        ROTATION_VECTOR(rawValue="rotation_vector"),
        RELATIVE_HUMIDITY(rawValue="relative_humidity"),
        AMBIENT_TEMPERATURE(rawValue="ambient_temperature"),
        MAGNETIC_FIELD_UNCALIBRATED(rawValue="magnetic_field_uncalibrated"),
        GAME_ROTATION_VECTOR(rawValue="game_rotation_vector"),
        GYROSCOPE_UNCALIBRATED(rawValue="gyroscope_uncalibrated"),
        SIGNIFICANT_MOTION(rawValue="significant_motion"),
        STEP_DETECTOR(rawValue="step_detector"),
        STEP_COUNTER(rawValue="step_counter"),
        GEOMAGNETIC_ROTATION_VECTOR(rawValue="geomagnetic_rotation_vector"),
        HEART_RATE(rawValue="heart_rate"),
        TILT_DETECTOR(rawValue="tilt_detector"),
        WAKE_GESTURE(rawValue="wake_gesture"),
        GLANCE_GESTURE(rawValue="glance_gesture"),
        PICK_UP_GESTURE(rawValue="pick_up_gesture"),
        WRIST_TILT_GESTURE(rawValue="wrist_tilt_gesture"),
        DEVICE_ORIENTATION(rawValue="device_orientation"),
        POSE_6DOF(rawValue="pose_6dof"),
        STATIONARY_DETECT(rawValue="stationary_detect"),
        MOTION_DETECT(rawValue="motion"),
        HEART_BEAT(rawValue="heart_beat"),
        DYNAMIC_SENSOR_META(rawValue="dynamic_sensor_meta"),
        LOW_LATENCY_OFFBODY_DETECT(rawValue="low_latency_offbody"),
        ACCELEROMETER_UNCALIBRATED(rawValue="accelerometer_uncalibrated"),
        INTERNAL_TEMPERATURE(rawValue="internal_temperature"),
        SENSOR_SYNC(rawValue="sensor_sync"),
        DOUBLE_TWIST(rawValue="double_twist"),
        DOUBLE_TAP(rawValue="double_tap");

        companion object {
            // Maps an Android sensor type code to its enum case
            fun findByCode(code: Int): SensorType? {
                // Named platform constants and literal codes are matched in one when, and any code
                // not listed returns null.
                return when(code) {
                    Sensor.TYPE_ACCELEROMETER -> ACCELEROMETER
                    Sensor.TYPE_MAGNETIC_FIELD -> MAGNETIC_FIELD
                    Sensor.TYPE_ORIENTATION -> ORIENTATION
                    Sensor.TYPE_GYROSCOPE -> GYROSCOPE
                    Sensor.TYPE_LIGHT -> LIGHT
                    Sensor.TYPE_PRESSURE -> PRESSURE
                    Sensor.TYPE_TEMPERATURE -> TEMPERATURE
                    Sensor.TYPE_PROXIMITY -> PROXIMITY
                    Sensor.TYPE_GRAVITY -> GRAVITY
                    Sensor.TYPE_LINEAR_ACCELERATION -> LINEAR_ACCELEROMETER
                    Sensor.TYPE_ROTATION_VECTOR -> ROTATION_VECTOR
                    Sensor.TYPE_RELATIVE_HUMIDITY -> RELATIVE_HUMIDITY
                    Sensor.TYPE_AMBIENT_TEMPERATURE -> AMBIENT_TEMPERATURE
                    Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED -> MAGNETIC_FIELD_UNCALIBRATED
                    Sensor.TYPE_GAME_ROTATION_VECTOR -> GAME_ROTATION_VECTOR
                    Sensor.TYPE_GYROSCOPE_UNCALIBRATED -> GYROSCOPE_UNCALIBRATED
                    Sensor.TYPE_SIGNIFICANT_MOTION -> SIGNIFICANT_MOTION
                    Sensor.TYPE_STEP_DETECTOR -> STEP_DETECTOR
                    Sensor.TYPE_STEP_COUNTER -> STEP_COUNTER
                    Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR -> GEOMAGNETIC_ROTATION_VECTOR
                    Sensor.TYPE_HEART_RATE -> HEART_RATE
                    // Types without a public SDK constant
                    22 -> TILT_DETECTOR
                    23 -> WAKE_GESTURE
                    24 -> GLANCE_GESTURE
                    25 -> PICK_UP_GESTURE
                    26 -> WRIST_TILT_GESTURE
                    27 -> DEVICE_ORIENTATION
                    Sensor.TYPE_POSE_6DOF -> POSE_6DOF
                    Sensor.TYPE_STATIONARY_DETECT -> STATIONARY_DETECT
                    Sensor.TYPE_MOTION_DETECT -> MOTION_DETECT
                    Sensor.TYPE_HEART_BEAT -> HEART_BEAT
                    32 -> DYNAMIC_SENSOR_META
                    Sensor.TYPE_LOW_LATENCY_OFFBODY_DETECT -> LOW_LATENCY_OFFBODY_DETECT
                    Sensor.TYPE_ACCELEROMETER_UNCALIBRATED -> ACCELEROMETER_UNCALIBRATED
        
                    // Special cases
                    Sensor.TYPE_DEVICE_PRIVATE_BASE -> INTERNAL_TEMPERATURE
                    65537 -> SENSOR_SYNC
                    65538 -> DOUBLE_TWIST
                    65539 -> DOUBLE_TAP
                    -1000000 -> MICROPHONE
        
                    else -> null
                }
            }
        }
    }

    // MARK: - Placemarks (reverse geocoding via Android Geocoder)
    //
    // Looks up at most five addresses for the location. Returns null on any failure
    // or when no address is found.
    private fun getPlacemarks(context: Context, location: Location): List<PlacemarksGeocodeModel>? {
        return try {
            // Locale.ENGLISH makes the returned names English whatever the device locale is. The
            // lookup is synchronous, and a null result is treated as an empty list.
            val geocoder = Geocoder(context, Locale.ENGLISH)
            val addresses: List<Address> = geocoder.getFromLocation(location.latitude, location.longitude, 5) ?: emptyList()
            // maxAddressLineIndex is -1 when an address has no lines, so the range 0..-1 is empty
            // and addressLines becomes null. An index of 1 gives two lines.
            addresses.map { address ->
                val addressLines = (0..address.maxAddressLineIndex).map { index ->
                    address.getAddressLine(index)
                }.takeIf{it.isNotEmpty()}?.toList()
                // The last three model fields are always null here.
                return@map PlacemarksGeocodeModel(
                    address.featureName,
                    address.subLocality,
                    address.locality,
                    address.countryName,
                    address.countryCode,
                    address.postalCode,
                    address.thoroughfare,
                    address.subThoroughfare,
                    address.adminArea,
                    address.subAdminArea,
                    addressLines,
                    null,
                    null,
                    null
                )
            }.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            null
        }
    }
}
