/*
 * Maps a database type name to a short SQL pattern code. Each constant supplies a lowercase name
 * and its code through IDBType, and getSQLPattern matches the input against those names.
 */
package com.oblatro.fusion.utils.constants;

public enum DB_TYPE implements IDBType {
	ORACLE {

		@Override
		public String getName() {
			return "oracle";
		}

		@Override
		public String getSQLPatternName() {
			return "ORA";
		}
	},
	MSSQL {
		@Override
		public String getName() {
			return "mssql";
		}

		@Override
		public String getSQLPatternName() {
			return "MSQL";
		}
	},
	AS400 {
		@Override
		public String getName() {
			return "as400";
		}

		@Override
		public String getSQLPatternName() {
			return "AS4";
		}
	},
	DB2 {
		@Override
		public String getName() {
			return "db2";
		}

		@Override
		public String getSQLPatternName() {
			return "DB2";
		}
	},
	SYBASE {
		@Override
		public String getName() {
			return "sybase";
		}

		@Override
		public String getSQLPatternName() {
			return "SYBASE";
		}
	};

	/**
	 * The comparison ignores case, so "Oracle" returns "ORA". An unrecognised name or null matches
	 * no branch and returns null, because equalsIgnoreCase(null) is false.
	 */
	public static String getSQLPattern(String dbType){

		if (DB2.getName().equalsIgnoreCase(dbType)){
			return DB2.getSQLPatternName();
		}
		else if (ORACLE.getName().equalsIgnoreCase(dbType)){
			return ORACLE.getSQLPatternName();
		}
		else if (MSSQL.getName().equalsIgnoreCase(dbType)){
			return MSSQL.getSQLPatternName();
		}
		else if (AS400.getName().equalsIgnoreCase(dbType)){
			return AS400.getSQLPatternName();
		}
		else if (SYBASE.getName().equalsIgnoreCase(dbType)){
			return SYBASE.getSQLPatternName();
		}
		
		return null;
	}
}
