package app.store

import types.StringMapSource

/**
 * 以 Map<String, String> 为泛型参数的 StringMapSource 子类
 */
class StringMapStore : StringMapSource<Map<String, String>>()
