/*
 * Singleton object that looks up the registered app config on first use and holds one mutable
 * content-config instance.
 */
package unnamed

/**
 * 业务页取应用信息的入口：应用信息（渠道号等，由注册的 [AppInfoProvider] 给出）与内容配置（快手内容位）
 */
object AppInfoProvider2 {

    /**
     * If the config is not registered, the first getAppInfo throws IllegalStateException with this
     * message, and the lookup runs again on the next access.
     */
    private val appInfoLazy: AppConfig2 by lazy { checkNotNull(ServiceRegistry.get(AppConfig2::class.java)) { "AppConfig2 is not registered" } }

    private val config = Config()

    @JvmStatic
    fun getInstance(): AppInfoProvider2 = this

    fun getAppInfo(): AppConfig2 = appInfoLazy

    fun getConfig(): Config = config

    /** 内容配置：快手短剧内容位 id，未配置时为 0（内容页按空位处理） */
    class Config {
        var ksPosId: Long = 0L
    }
}
