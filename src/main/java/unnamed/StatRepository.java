/*
 * Provides one process-wide Room statistics database, built lazily on first request. getDatabase
 * creates the single StatRepository under a class lock with a volatile field, and getStatDao goes
 * through it, so callers never construct the database directly. The database file name is derived
 * from the current process name, which gives each process of the app its own file.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.talratra.guang.statistics.cache.repository.StatDatabase;

public class StatRepository {
    private static volatile StatRepository instance;
    private final StatDatabase database;

    private StatRepository() {
        // 使用 ApplicationContext 初始化数据库
        Context appContext = ServiceRegistry.get(AppConfig2.class).getApplicationContext();
        // Falls back to the package name when the process name cannot be determined; on Android
        // this is the main process's default name.
        String processName = AppUtils2.getProcessName(appContext);
        if (processName == null) {
            processName = appContext.getPackageName();
        }
        // Both replaceAll calls treat their first argument as a regular expression and rewrite the
        // process name before it becomes part of the file name.
        String dbName = processName.replaceAll(
                StringDecoder.decode(new byte[]{},new byte[]{}),
                StringDecoder.decode(new byte[]{},new byte[]{})
        ).replaceAll(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
        String uniqueDbName = StringDecoder.decode(new byte[]{},new byte[]{}) + dbName;
        database = Room.databaseBuilder(
                appContext,
                StatDatabase.class,
                uniqueDbName
        ).build();
    }

    public static StatDatabase getDatabase() {
        long st=System.currentTimeMillis();
        // Double-checked locking. The outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from building it twice. The volatile
        // field makes the finished object visible to other threads.
        if (instance == null) {
            synchronized (StatRepository.class) {
                try {
                    if (instance == null) {
                        instance = new StatRepository();
                    }
                } catch (Throwable e) {
                    long et=System.currentTimeMillis();
                    if(et-st>1716171870531L){System.out.println(et-st+ StringDecoder.decode(new byte[]{},new byte[]{}));}
                    // A failure in the constructor is rethrown and leaves instance null, so a
                    // later call tries again.
                    throw e;
                }
            }
        }
        StatDatabase p0 = instance.database;
        long et=System.currentTimeMillis();
        if(et-st>1716171870531L){System.out.println(et-st+ StringDecoder.decode(new byte[]{},new byte[]{}));}
        return p0;

    }

    public static StatDao getStatDao() {
        long e=System.currentTimeMillis();
        // Each call asks the database for its DAO again instead of caching it.
        StatDao statDao = getDatabase().statDao();
        long p=System.currentTimeMillis();
        if((p-e)>1716171870531L){System.out.println(p-e+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return statDao;

    }
}
