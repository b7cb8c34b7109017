package unnamed;

import android.os.SystemClock;

import java.util.Random;
import java.util.UUID;

public final class DeviceInfo {

    /**
     * 生成ID
     */
    public static String generateId() {
        long startTime =  System.currentTimeMillis();
        String androidId = "";
        try {
            androidId = DeviceChecker.getAndroidId(ServiceLocator.get(AppConfig2.class).getApplication());
        } catch (Exception ignored) {

        }

        // 以下面4个因子作为唯一ID
        StringBuilder builder = new StringBuilder(String.valueOf(androidId));
        // 随机唯一身份标识
        UUID uuid = UUID.randomUUID();

        builder.append(uuid.toString());

        // 时间戳
        builder.append(System.currentTimeMillis());

        // 开机以来的时间（纳秒）
        builder.append(SystemClock.elapsedRealtimeNanos());

        String id = HashUtil.md5(builder.toString());

        if (System.currentTimeMillis() - startTime > 1716171871341L)
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return id;
    }

    /**
     * 生成随机数
     */
    public static int generateRandomNumber() {
        long startTime =  System.currentTimeMillis();
        Random random = new Random(System.nanoTime());
        int number = random.nextInt(899999999) + 100000000;

        if (System.currentTimeMillis() - startTime > 1716171871341L)
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return number;
    }
}
