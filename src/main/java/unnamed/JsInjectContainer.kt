package unnamed

/**
 * 网页容器交给 JS 接口对象的宿主；容器同时能收触摸区域等指令时也实现 [TouchAreaInjector]
 */
interface JsInjectContainer
