package deviceinfo;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DeviceUtils {

    /**
     * anyFileExists reads these lists, and each element is expected to be a String path.
     */
    public static ArrayList microvirtPaths = new ArrayList(Arrays.asList("/system/lib/libc_malloc_debug_qemu.so", "/system/bin/microvirt-prop", "/system/bin/microvirt-uiautomator", "/system/bin/microvirtd", "/system/xbin/microvirt-prop"));
    public static ArrayList memuFiles = new ArrayList(Arrays.asList("fstab.memu", "init.memu.rc", "ueventd.memu.rc"));
    public static ArrayList genyPaths = new ArrayList(Arrays.asList("/dev/socket/genyd", "/dev/socket/baseband_genyd"));
    public static ArrayList andyFiles = new ArrayList(Arrays.asList("fstab.andy", "ueventd.andy.rc"));
    public static ArrayList noxFiles = new ArrayList(Arrays.asList("fstab.nox", "init.nox.rc", "ueventd.nox.rc"));
    public static ArrayList x86Files = new ArrayList(Arrays.asList("ueventd.android_x86.rc", "x86.prop", "ueventd.ttVM_x86.rc", "init.ttVM_x86.rc", "fstab.ttVM_x86", "fstab.vbox86", "init.vbox86.rc", "ueventd.vbox86.rc"));
    public static ArrayList qemuPaths = new ArrayList(Arrays.asList("/dev/socket/qemud", "/dev/qemu_pipe"));
    public enum NetworkType {
        WIFI, MOBILE, NONE;
        public static NetworkType[] getAll() {
            // A new array is built on each call, so callers may change it without affecting
            // others.
            return new NetworkType[]{WIFI, MOBILE, NONE};
        }
    }
    public static Map getDeviceInfo(Context context) {
        Map map = new HashMap();
        // The installer may be null. Concatenating it with "" then stores the text "null".
        String installerPackage = getInstallerPackage(context);
        map.put("isDevelopmentModeEnable", isDevelopmentEnabled(context)+"");
        map.put("安装来源##", installerPackage+"");
        map.put("主板名称_BOARD", Build.BOARD);
        map.put("Bootloader版本_BOOTLOADER", Build.BOOTLOADER);
        map.put("设备品牌_BRAND", Build.BRAND);
        map.put("设备内部型号_DEVICE", Build.DEVICE);
        map.put("设备唯一标识_FINGERPRINT", Build.FINGERPRINT);
        map.put("硬件名称_HARDWARE", Build.HARDWARE);
        map.put("制造商_MANUFACTURER", Build.MANUFACTURER);
        map.put("设备型号_MODEL", Build.MODEL);
        map.put("产品名称_PRODUCT", Build.PRODUCT);
        map.put("序列号_SERIAL", Build.SERIAL);
        map.put("构建标签_TAGS", Build.TAGS);
        map.put("构建类型_TYPE", Build.TYPE);
        map.put("Android版本_RELEASE", Build.VERSION.RELEASE);
        map.put("API级别_SDK_INT", String.valueOf(Build.VERSION.SDK_INT));
        map.put("版本代号_CODENAME", Build.VERSION.CODENAME);
        map.put("构建增量编号_INCREMENTAL", Build.VERSION.INCREMENTAL);
        map.put("基础OS版本_BASE_OS", Build.VERSION.BASE_OS);
        map.put("显示版本_DISPLAY", Build.DISPLAY);
        map.put("构建主机名_HOST", Build.HOST);
        map.put("构建ID_ID", Build.ID);
        map.put("构建时间_TIME", String.valueOf(Build.TIME));
        map.put("构建用户名_USER", Build.USER);
        map.put("基带版本_RADIO", Build.getRadioVersion());
        // 获取系统安全标识
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        map.put("android_Id", androidId);
        map.put("内核版本_kernelVersion", getKernelVersion());
        try {
            // Flag 0 asks only for basic package fields. This looks up the app's own package, so a
            // NameNotFoundException is rethrown unchecked.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            map.put("应用版本名称_appVersionName", packageInfo.versionName);
            map.put("应用版本号_appVersionCode", String.valueOf(packageInfo.versionCode));
            map.put("应用包名_packageName", packageInfo.packageName);
            map.put("应用安装时间_installTime", String.valueOf(packageInfo.firstInstallTime));
            map.put("应用最后更新时间_updateTime", String.valueOf(packageInfo.lastUpdateTime));
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        // These maps use keys distinct from those above, so putAll adds entries without
        // overwriting any.
        map.putAll(getScreenInfo(context));
        map.putAll(getMemInfo());
        // External storage keys are present only when external storage is mounted.
        map.putAll(getStorageInfo());
        String wifiName = getWifiName(context);
        map.put("wifiName", wifiName);
        String wifiMac = getWifiMac(context);
        map.put("wifiMac", wifiMac);
        String ipAddress = getIpAddress(true);
        map.put("ipAddress", ipAddress);
        map.put("isEmulatorOld", isEmulatorOld(context)+"");

        map.put("isEmulatorNew", isEmulator()+"");
        map.put("支持的系统架构_supportedAbis", getSupportedAbis()+"");
        map.put("检查设备是否开启了 USB 调试", isAdbEnabled(context)+"");
        map.put("VPN", getVpnStatus(context)+"");
        map.put("是否是WIFI", isWifiConnected(context)+"");
        map.put("getSimOperatorName", getSimOperatorName(context)+"");
        map.put("getNetWorkOperatorName", getNetworkOperatorName(context)+"");


        return map;

    }
    /**
     * 获取设备上的 IP 地址。
     *
     * @param useIPv4 flag 表示明确指定需要 IPv4 地址
     */
    public static String getIpAddress(boolean useIPv4) {
        try {
            // The first non-loopback address of the requested family, in interface order, is
            // returned. If none is found or the enumeration throws, "未知" is returned.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        // A colon marks IPv6, because dotted IPv4 text never contains one.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIPv4) {
                            if (isIPv4) return sAddr;
                        } else {
                            if (!isIPv4) {
                                // A zone suffix such as "fe80::1%wlan0" is cut at '%' and
                                // upper-cased, giving "FE80::1".
                                int delim = sAddr.indexOf('%'); // 移除 IPv6 地址的 % 后缀
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "未知";
    }


    public static String getWifiName(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The name is read only when Wi-Fi is enabled. Otherwise, or when there is no connection
        // info, the fixed not-connected text is returned.
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                // The SSID is reported wrapped in double quotes, and they are removed. Example:
                // "\"home\"" becomes home.
                return wifiInfo.getSSID().replace("\"", "");
            }
        }
        return "未连接WiFi";
    }

    public static String getWifiMac(Context context) {
        return "无法获取（Android 6.0及以上版本限制）";
    }

    public static String getInstallerPackage(Context context) {
        String packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        return pm.getInstallerPackageName(packageName);
    }

    public static String getKernelVersion() {
        try {
            Process process = Runtime.getRuntime().exec("uname -a");
            LineNumberReader reader = new LineNumberReader(new InputStreamReader(process.getInputStream()));
            // Only the first line of the uname output is kept. readLine returns null if the
            // command prints nothing.
            String kernelVersion = reader.readLine();
            reader.close();
            return kernelVersion;
        } catch (IOException e) {
            e.printStackTrace();
            return "Unknown";
        }
    }

    public static Map getMemInfo() {
        Map map = new HashMap();
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            LineNumberReader lineNumberReader = new LineNumberReader(fileReader);
            String line;
            // The whole line is stored, label and unit included, for example "MemTotal:  3800000
            // kB". Keys not found in the file are absent from the map.
            while ((line = lineNumberReader.readLine()) != null) {
                // 处理每一行信息，例如内存总量和空闲内存
                if (line.startsWith("MemTotal")) {
                    map.put("totalMemory", line);
                } else if (line.startsWith("MemFree")) {
                    map.put("freeMemory", line);
                } else if (line.startsWith("MemAvailable")) {
                    map.put("availableMemory", line);
                }

            }
            lineNumberReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static Map getStorageInfo() {
        Map map = new HashMap();
        // 获取内部存储总空间和可用空间
        StatFs internalStorageStat = new StatFs(Environment.getDataDirectory().getPath());
        // Both factors are widened to long before multiplying so the product does not overflow
        // int. Example: 2,000,000 blocks × 4096 bytes = 8,192,000,000, more than int can hold.
        long internalTotalStorage = (long) internalStorageStat.getBlockCount() * (long) internalStorageStat.getBlockSize();
        // Available blocks are those this app may use, so this can be lower than the raw free
        // space.
        long internalFreeStorage = (long) internalStorageStat.getAvailableBlocks() * (long) internalStorageStat.getBlockSize();

        String internalTotalStorageFormatted = formatSize(internalTotalStorage);
        String internalFreeStorageFormatted = formatSize(internalFreeStorage);
        map.put("internalTotalStorage", internalTotalStorageFormatted);
        map.put("internalFreeStorage", internalFreeStorageFormatted);
        // 检查外部存储是否可用
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 获取外部存储总空间和可用空间
            StatFs externalStorageStat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long externalTotalStorage = (long) externalStorageStat.getBlockCount() * (long) externalStorageStat.getBlockSize();
            long externalFreeStorage = (long) externalStorageStat.getAvailableBlocks() * (long) externalStorageStat.getBlockSize();
            String externalTotalStorageFormatted = formatSize(externalTotalStorage);
            String externalFreeStorageFormatted = formatSize(externalFreeStorage);
            map.put("externalTotalStorage", externalTotalStorageFormatted);
            map.put("externalFreeStorage", externalFreeStorageFormatted);
        }
        return map;
    }

    /**
     * 根据字节格式化大小。
     *
     * @参数 sizeInBytes 大小（以字节为单位）。
     * @返回 格式化的大小字符串。
     */
    public static String formatSize(long sizeInBytes) {
        // Non-positive sizes return early, which also keeps log10 away from zero and negative
        // input. Example: 1536 bytes gives log10(1536)/log10(1024) ≈ 1.06, so index 1 and "1.50
        // KB".
        if (sizeInBytes <= 0) return "0 B";
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int unitIndex = (int) (Math.log10(sizeInBytes) / Math.log10(1024));
        double size = sizeInBytes / Math.pow(1024, unitIndex);
        return String.format("%.2f %s", size, units[unitIndex]);
    }


    public static String getSupportedAbis() {
        List<String> supportedAbisList = getSupportedAbiList();
        StringBuilder abisString = new StringBuilder();

        // Entries are joined with ", ", for example "arm64-v8a, armeabi-v7a". An empty list gives
        // "".
        for (int i = 0; i < supportedAbisList.size(); i++) {
            if (i > 0) {
                abisString.append(", ");
            }
            abisString.append(supportedAbisList.get(i));
        }

        return abisString.toString();
    }


    public static List<String> getSupportedAbiList() {
        // Arrays.asList returns a fixed-size view over the array, so add and remove throw
        // UnsupportedOperationException.
        return Arrays.asList(Build.SUPPORTED_ABIS);
    }

    public static Map getScreenInfo(Context context) {
        Map map = new HashMap();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills the passed-in object in place, so dm must be allocated first.
        windowManager.getDefaultDisplay().getMetrics(dm);
        String screenWidth = String.valueOf(dm.widthPixels);
        String screenHeight = String.valueOf(dm.heightPixels);
        String density = String.valueOf(dm.density);
        String densityDpi = String.valueOf(dm.densityDpi);
        map.put("screenWidth", screenWidth);
        map.put("screenHeight", screenHeight);
        map.put("density", density);
        map.put("densityDpi", densityDpi);

        return map;
    }

    public static List<Map<String,String>> getLaunchableApps(Application app) {
        Intent launchIntent = new Intent(Intent.ACTION_MAIN, null);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        PackageManager pm = app.getPackageManager();
        // Results are one per launcher activity, so a package with two launcher activities appears
        // twice.
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(launchIntent, 0);

        List<Map<String,String>> launchableApps = new ArrayList<>();
        if (resolveInfos != null && !resolveInfos.isEmpty()) {
            for (ResolveInfo resolveInfo : resolveInfos) {
                String packageName = resolveInfo.activityInfo.packageName;
                String appName = resolveInfo.loadLabel(pm).toString();
                Map<String,String> launchableApp = new HashMap<>();
                launchableApp.put("appName", appName);
                launchableApp.put("packageName", packageName);
                launchableApps.add(launchableApp);
            }
        }

        return launchableApps;
    }

    public static boolean isAdbEnabled(Context context) {
        // A missing setting reads as 0, which means disabled.
        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.ADB_ENABLED, 0) != 0;
    }

    public static String getSimOperatorName(Context context){

        TelephonyManager telephonyManager = ((TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE));
        int simState = telephonyManager.getSimState();
        // Absent, PIN and PUK log their state and return null, as does any other state, such as
        // unknown, that the switch does not list.
        switch (simState){
            case TelephonyManager.SIM_STATE_ABSENT:
                Log.i("Sim", "没有Sim卡");
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                Log.i("Sim", "Sim卡状态锁定，需要PIN解锁");
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                Log.i("Sim", "Sim卡状态锁定，需要PUK解锁");
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                Log.i("Sim", "需要网络PIN码解锁");
                return "Sim需要网络PIN码解锁";
            case TelephonyManager.SIM_STATE_READY:
                String operator = telephonyManager.getSimOperator();
                String simOperatorName = telephonyManager.getSimOperatorName();
                Log.i("Sim","getSimOperator()获取的MCC+MNC为:" + operator);
                Log.i("Sim","getSimOperatorName()方法获取的运营商名称为:" + simOperatorName);
                Log.i("Sim",(operator=="460002")+"OTHER");
                String operatorName;

                // The operator is compared as an MCC+MNC string, for example "46001". Codes not
                // listed fall to the last branch.
                if ("46001".equals(operator) || "46006".equals(operator) || "46009".equals(operator)) {
                    operatorName = "中国联通";

                } else if ("46000".equals(operator) || "46002".equals(operator) || "46004".equals(operator) || "46007".equals(operator)) {
                    operatorName = "中国移动";
                    Log.i("Sim", operatorName);
                } else if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {
                    operatorName = "中国电信";
                } else if ("46020".equals(operator)) {
                    operatorName = "中国铁通";
                } else {
                    operatorName = "OHTER";
                }
                Log.i("Sim","通过getSimOperator()人为判断的运营商名称是:"+operatorName);
            // This return sits inside the READY case, so only a ready SIM reaches it.
            return "通过getSimOperator()人为判断的运营商名称是:"+operatorName+"getSimOperatorName()方法获取的运营商名称为:"+simOperatorName;
        }
        return null;
    }
    public static String getNetworkOperatorName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // On a CDMA phone a fixed message is returned and the network operator is never read.
        if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
            return "getNetWorkOperatorNameTest: " + "在CDMA网络上，不可靠，所以不用这种方法";
        } else {
            String operator = telephonyManager.getNetworkOperator();
            String networkOperatorName = telephonyManager.getNetworkOperatorName();

            String operatorName;

            // Unlike the SIM lookup, this table has no entry for "46020".
            if ("46001".equals(operator) || "46006".equals(operator) || "46009".equals(operator)) {
                operatorName = "中国联通";

            } else if ("46000".equals(operator) || "46002".equals(operator) || "46004".equals(operator) || "46007".equals(operator)) {
                operatorName = "中国移动";
            } else if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {
                operatorName = "中国电信";
            } else {
                operatorName = "OHTER";
            }

            return "运营商名 :" + operatorName + " 网络类型名称 :" + networkOperatorName;
        }
    }

    public static String getVpnStatus(Context context) {
        if (hasVpn(context)) {
            return "VPN已开启";
        } else {
            return "VPN未开启";
        }
    }

    public static boolean hasVpn(Context context) {
        if (context == null) return false;
        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn == null) return false;
        // Only the active network is inspected. A VPN that is not the default network is not seen
        // here.
        Network activeNetwork = conn.getActiveNetwork();
        if (activeNetwork == null) {
            return false;
        }
        // Capabilities can be null if the network disconnects between the two calls, and that case
        // counts as no VPN.
        NetworkCapabilities networkCapabilities = conn.getNetworkCapabilities(activeNetwork);
        if (networkCapabilities == null) return false;
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    public static NetworkType getNetworkType(Context context) {
        if (context == null) return NetworkType.NONE;
        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn == null) return NetworkType.NONE;
        Network activeNetwork = conn.getActiveNetwork();
        if (activeNetwork == null) {
            return NetworkType.NONE;
        }
        NetworkCapabilities networkCapabilities = conn.getNetworkCapabilities(activeNetwork);
        if (networkCapabilities == null) return NetworkType.NONE;
        // WIFI is tested before CELLULAR, so a network reporting both is WIFI. Other transports,
        // such as Ethernet, report NONE.
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkType.WIFI;
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkType.MOBILE;
        }
        return NetworkType.NONE;
    }

    public static boolean isWifiConnected(Context context) {
        return getNetworkType(context) == NetworkType.WIFI;
    }

    public static boolean isDevelopmentEnabled(Context context) {
        // A missing setting reads as 0, which means disabled.
        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    public static boolean isEmulator() {
        String fingerprint = Build.FINGERPRINT;
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        String device = Build.DEVICE;
        String product = Build.PRODUCT;
        String board = Build.BOARD;
        String hardware = Build.HARDWARE;
        // The || chain stops at the first match, so the cheap Build field checks run before the
        // helper calls that touch the file system.
        if (fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || model.contains("google_sdk")
                || model.contains("Emulator")
                || model.contains("Android SDK built for x86")
                || manufacturer.contains("Genymotion")
                || model.startsWith("sdk_")
                || device.startsWith("emulator")
                || (Build.BRAND.startsWith("generic") && device.startsWith("generic"))
                || "google_sdk".equals(product)
                || ("QC_Reference_Phone".equals(board) && !"xiaomi".equalsIgnoreCase(manufacturer))
                || (Build.HOST.startsWith("Build") && !manufacturer.equalsIgnoreCase("sony"))
                || hardware.contains("goldfish")
                || hardware.contains("ranchu")
                || product.contains("vbox86p")
                || product.toLowerCase().contains("nox")
                || board.toLowerCase().contains("nox")
                || hardware.toLowerCase().contains("nox")
                || model.toLowerCase().contains("droid4x")
                || "vbox86".equals(hardware)
                || isLdPlayer()
                || isMemu()
                || isBlueStacks()
                || isX86Arch()
                || hasEmulatorFiles()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isEmulatorOld(Context context) {
        // Any one signal is enough. A real device without a light sensor also returns true here.
        if (hasEmulatorBuildProps() || (lacksLightSensor(context)) || hasX86Cpu()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean hasEmulatorBuildProps() {
        String fingerprint = Build.FINGERPRINT;
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;

        return fingerprint.startsWith("generic")
                // Vbox
                || fingerprint.toLowerCase().contains("vbox")
                // test-keys 类型的 build
                || fingerprint.toLowerCase().contains("test-keys")
                // SDK 模拟器
                || model.contains("google_sdk")
                // 其他模拟器
                || model.contains("Emulator")
                // Genymotion
                || manufacturer.contains("Genymotion");
    }

    // 是否缺少光照传感器（简单实现）
    public static boolean lacksLightSensor(Context context) {
        SensorManager sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        return sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) == null;
    }

    // 检查是否使用x86 CPU（简单实现）
    public static boolean hasX86Cpu() {
        // Lower-cased, so "GenuineIntel" and "AuthenticAMD" match as well.
        String cpuInfo = readCpuInfo().toLowerCase();
        return cpuInfo.contains("intel") || cpuInfo.contains("amd");
    }

    public static String readCpuInfo() {
        try {
            ProcessBuilder cmd = new ProcessBuilder("/system/bin/cat", "/proc/cpuinfo");
            Process process = cmd.start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            // 以逐行方式输出相关文件
            StringBuilder output = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator, so the end of one line runs straight into
                // the next.
                output.append(line);
            }
            reader.close();
            return output.toString();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // An empty string comes back when cat cannot be started, so hasX86Cpu then returns false.
        return "";
    }

    public static boolean isX86Arch() {
        try {
            String value = System.getProperty("os.arch");
            if (value != null) {
                // os.arch values such as "x86_64" or "i686" match.
                if (value.contains("x86") || value.contains("i686")) {
                    return true;
                }
            }
        } catch (Exception ignore) { }
        return false;
    }

    public static boolean isBlueStacks() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer.toLowerCase().contains("bluestacks") ||
                Build.BRAND.toLowerCase().contains("bluestacks") ||
                Build.MODEL.toLowerCase().contains("bluestacks") ||
                Build.DEVICE.toLowerCase().contains("bluestacks") ||
                Build.PRODUCT.toLowerCase().contains("bluestacks") ||
                "BlueStacks".equals(manufacturer) ||
                ("QC_Reference_Phone".equals(Build.BOARD) && !"xiaomi".equalsIgnoreCase(manufacturer));
    }

    public static boolean isLdPlayer() {
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        String model = Build.MODEL;
        String device = Build.DEVICE;
        String product = Build.PRODUCT;
        String hardware = Build.HARDWARE;
        String fp = Build.FINGERPRINT;
        return manufacturer.toLowerCase().contains("changwan")
                || brand.toLowerCase().contains("changwan")
                || model.toLowerCase().contains("changwan")
                || device.toLowerCase().contains("changwan")
                || product.toLowerCase().contains("changwan")
                || fp.toLowerCase().contains("changwan")
                || manufacturer.toLowerCase().contains("ldplayer")
                || brand.toLowerCase().contains("ldplayer")
                || model.toLowerCase().contains("ldplayer")
                || hardware.toLowerCase().contains("lkm")
                || hardware.toLowerCase().contains("ttvm")
                || "LDPlayer".equals(model)
                || "Chang Wan".equals(manufacturer)
                || "ttVM_Hdragon".equals(device)
                || fp.contains("LDPlayer")
                || anyFileExists(microvirtPaths);
    }

    public static boolean isMemu() {
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        String model = Build.MODEL;
        String device = Build.DEVICE;
        String product = Build.PRODUCT;
        String hardware = Build.HARDWARE;
        return manufacturer.toLowerCase().contains("memu")
                || brand.toLowerCase().contains("memu")
                || model.toLowerCase().contains("memu")
                || device.toLowerCase().contains("memu")
                || product.toLowerCase().contains("memu")
                || "Microvirt".equals(manufacturer)
                || "MEmu".equals(model)
                || hardware.toLowerCase().contains("memu")
                || anyFileExists(memuFiles);
    }

    /**
     * Every element must be a String path. Any other type makes the cast throw ClassCastException.
     */
    public static boolean anyFileExists(List list) {
        for (Object item:list) {
            // Bare names such as "fstab.memu" are relative paths, so they resolve against the
            // process working directory.
            if(new File((String) item).exists()) return true;
        }
        return false;
    }

    public static boolean hasEmulatorFiles() {

        return anyFileExists(genyPaths)
                || anyFileExists(andyFiles)
                || anyFileExists(noxFiles)
                || anyFileExists(x86Files)
                || anyFileExists(qemuPaths)
                || anyFileExists(microvirtPaths)
                || anyFileExists(memuFiles);

    }
}
