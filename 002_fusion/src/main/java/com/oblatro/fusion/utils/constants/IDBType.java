/*
 * Pairs a database's lookup name with the code that DB_TYPE.getSQLPattern returns.
 */
package com.oblatro.fusion.utils.constants;

public interface IDBType {
    public String getName();
    public String getSQLPatternName();
}
