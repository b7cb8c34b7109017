package unnamed

/**
 * 业务模块给出的隐私协议配置；本模块不提供（返回 null），由宿主用默认的
 */
class PrivacyConfig
