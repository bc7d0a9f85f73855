package com.selvotec.libs.storage;

/**
 * Module name used as a folder or preferences file name, so it must be unique and path-safe.
 */
interface ModuleName {
    /**
     * 返回模块名（将作为文件夹的名字）
     *
     * @return modulename
     */
    String name();
}
