package com.selvotec.patient.libs.storage;

/**
 * Supplies the folder or preferences-file prefix for each storage module.
 */
interface ModuleName {

    /**
     * 模块名称
     *
     * @return module name
     */
    String name();
}
