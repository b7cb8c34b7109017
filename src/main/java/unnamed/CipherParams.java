/*
 * Holds eight string values and turns one of them into a result string through the CipherProvider
 * singleton. Instances come only from the nested builder: newBuilder creates it, the with methods
 * fill its fields, and build copies all eight into a new CipherParams through the static set
 * helpers. Each instance method pairs two decoded strings with one field, forwards them to
 * getAppSecureKey, getAppPartner, getAppKey or getAppId, and returns that answer unchanged. Every
 * method also times itself and prints the elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

/**
 * Final with a private constructor, so the builder is the only way to get an instance. The static
 * set helpers can still change any field after build.
 */
public final class CipherParams {
    /**
     * Each field stays null unless the matching builder method was called, and a null is forwarded
     * to CipherProvider as it is.
     */
    private String plainText;
    private String key;
    private String salt;
    private String cipherText;
    private String data;
    private String iv;
    private String algorithm;
    private String secret;
    
    /**
     * Returns a fresh builder on each call. Builders share no state, so two of them can be filled
     * independently.
     */
    public static CipherParamsBuilder newBuilder() {
        long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
        CipherParamsBuilder cipherParamsBuilder = new CipherParamsBuilder();
        long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
        // The elapsed value is the milliseconds spent in this method. The print runs only when it
        // exceeds the fixed threshold, and the builder is returned either way.
        if (jArrCurrentTimeMillisElapsedTime2 > 1716171876725L) {
			System.out.println(jArrCurrentTimeMillisElapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return cipherParamsBuilder;
	}
	
	/**
	 * Writes the field directly on the given object and returns the value passed in, not the
	 * object, so these helpers cannot be chained. build ignores the return value. A null
	 * cipherParams throws NullPointerException at the assignment.
	 */
	public static String setKey(CipherParams cipherParams, String str) {
		long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
		cipherParams.key = str;
		long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis()-jArrCurrentTimeMillisElapsedTime;
		if (jArrCurrentTimeMillisElapsedTime2>1716171876725L){
			System.out.println(jArrCurrentTimeMillisElapsedTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return str;
	}
	
	/**
	 * Same pattern as setKey. The iv field is what encryptPlainText forwards.
	 */
	public static String setIv(CipherParams cipherParams, String str) {
		long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
		cipherParams.iv = str;
		long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
		if (jArrCurrentTimeMillisElapsedTime2 > 1716171876725L) {
			System.out.println(jArrCurrentTimeMillisElapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return str;
	}
	
	/**
	 * Sets salt, which only decryptWithSalt reads.
	 */
	public static String setSalt(CipherParams cipherParams, String str) {
		long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
		cipherParams.salt = str;
		long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
		if (jArrCurrentTimeMillisElapsedTime2 > 1716171876725L) {
			System.out.println(jArrCurrentTimeMillisElapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return str;
	}
	
	/**
	 * Sets plainText, which encryptWithPlainText forwards. encryptPlainText does not read it.
	 */
	public static String setPlainText(CipherParams cipherParams, String str) {
		long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
		cipherParams.plainText = str;
		long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
		if (jArrCurrentTimeMillisElapsedTime2 > 1716171876725L) {
			System.out.println(jArrCurrentTimeMillisElapsedTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return str;
	}
	
	/**
	 * Sets cipherText, which only encryptWithCipherText reads. decryptCipherText reads key
	 * instead.
	 */
	public static String setCipherText(CipherParams cipherParams, String str) {
		long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
		cipherParams.cipherText = str;
		long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
		if (jArrCurrentTimeMillisElapsedTime2 > 1716171876725L) {
			System.out.println(jArrCurrentTimeMillisElapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return str;
	}
	
	/**
	 * Sets secret, which encryptWithSecret reads.
	 */
	public static String setSecret(CipherParams cipherParams, String str) {
		long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
		cipherParams.secret = str;
		long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis()-jArrCurrentTimeMillisElapsedTime;
		if (jArrCurrentTimeMillisElapsedTime2>1716171876725L){
			System.out.println(jArrCurrentTimeMillisElapsedTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return str;
	}
	
	/**
	 * Sets algorithm, which encryptWithAlgorithm reads.
	 */
	public static String setAlgorithm(CipherParams cipherParams, String str) {
		long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
		cipherParams.algorithm = str;
		long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
		if (jArrCurrentTimeMillisElapsedTime2 > 1716171876725L) {
			System.out.println(jArrCurrentTimeMillisElapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return str;
	}
	
	/**
	 * Sets data, which encryptData reads.
	 */
	public static String setData(CipherParams cipherParams, String str) {
		long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
		cipherParams.data = str;
		long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
		if (jArrCurrentTimeMillisElapsedTime2 > 1716171876725L) {
			System.out.println(jArrCurrentTimeMillisElapsedTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return str;
	}
	
	/**
	 * Private, so creation goes through CipherParamsBuilder.build, which fills all eight fields.
	 */
	private CipherParams() {
	}
	
	/**
	 * Sends the iv field, not plainText, to getAppSecureKey as the third argument. For example, an
	 * instance built with withIv("a") and withPlainText("b") sends "a". The first two arguments
	 * are decoded again on each call.
	 */
	public String encryptPlainText() {
		long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
		String strAppSecureKey = CipherProvider.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.iv);
		long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
		if (jArrCurrentTimeMillisElapsedTime2 > 1716171876725L) {
			System.out.println(jArrCurrentTimeMillisElapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return strAppSecureKey;
	}
	
	/**
	 * Sends the key field to getAppPartner. The cipherText field is not read here.
	 */
	public String decryptCipherText() {
		long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
		String strAppPartner = CipherProvider.getInstance().getAppPartner(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.key);
		long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis()-jArrCurrentTimeMillisElapsedTime;
		if (jArrCurrentTimeMillisElapsedTime2>1716171876725L){
			System.out.println(jArrCurrentTimeMillisElapsedTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return strAppPartner;
	}
	
	/**
	 * Sends the data field to getAppSecureKey, the provider method that encryptPlainText and
	 * encryptWithPlainText also call. The three methods differ in which field they pass as the
	 * third argument.
	 */
	public String encryptData() {
		long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
		String strAppSecureKey = CipherProvider.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.data);
		long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis()-jArrCurrentTimeMillisElapsedTime;
		if (jArrCurrentTimeMillisElapsedTime2>1716171876725L){
			System.out.println(jArrCurrentTimeMillisElapsedTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return strAppSecureKey;
	}
	
	/**
	 * Sends cipherText to getAppKey. encryptWithAlgorithm and encryptWithSecret call the same
	 * provider method, each with its own field.
	 */
	public String encryptWithCipherText() {
		long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
		String strAppKey = CipherProvider.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.cipherText);
		long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis()-jArrCurrentTimeMillisElapsedTime;
		if (jArrCurrentTimeMillisElapsedTime2>1716171876725L){
			System.out.println(jArrCurrentTimeMillisElapsedTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return strAppKey;
	}
	
	/**
	 * Passes the algorithm string to getAppKey as plain data. No cipher is chosen from it within
	 * this class.
	 */
	public String encryptWithAlgorithm() {
		long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
		String strAppKey = CipherProvider.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.algorithm);
		long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis()-jArrCurrentTimeMillisElapsedTime;
		if (jArrCurrentTimeMillisElapsedTime2>1716171876725L){
			System.out.println(jArrCurrentTimeMillisElapsedTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return strAppKey;
	}
	
	/**
	 * Passes the secret field to getAppKey. The result is returned unchanged.
	 */
	public String encryptWithSecret() {
		long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
		String strAppKey = CipherProvider.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.secret);
		long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis()-jArrCurrentTimeMillisElapsedTime;
		if (jArrCurrentTimeMillisElapsedTime2>1716171876725L){
			System.out.println(jArrCurrentTimeMillisElapsedTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return strAppKey;
	}
	
	/**
	 * The only caller of getAppId in this class, and it passes the salt field.
	 */
	public String decryptWithSalt() {
		long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
		String strAppId = CipherProvider.getInstance().getAppId(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.salt);
		long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis()-jArrCurrentTimeMillisElapsedTime;
		if (jArrCurrentTimeMillisElapsedTime2>1716171876725L){
			System.out.println(jArrCurrentTimeMillisElapsedTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return strAppId;
	}
	
	/**
	 * Passes plainText to getAppSecureKey. By contrast, encryptPlainText passes iv to the same
	 * method.
	 */
	public String encryptWithPlainText() {
		long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
		String strAppSecureKey = CipherProvider.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.plainText);
		long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis()-jArrCurrentTimeMillisElapsedTime;
		if (jArrCurrentTimeMillisElapsedTime2>1716171876725L){
			System.out.println(jArrCurrentTimeMillisElapsedTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return strAppSecureKey;
	}
	
	/**
	 * Mirrors the eight fields of CipherParams. Its private constructor means only newBuilder
	 * creates one.
	 */
	public static class CipherParamsBuilder {
        private String plainText;
        private String iv;
        private String salt;
        private String key;
        private String algorithm;
        private String secret;
        private String data;
        private String cipherText;
        
        /**
         * Each with method stores its argument and returns this, so calls can be chained. Calling
         * one twice keeps the last value. A with call made after build does not reach an already
         * built CipherParams, because build copies the values.
         */
        public CipherParamsBuilder withSecret(String str) {
            long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
            this.secret = str;
            long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis()-jArrCurrentTimeMillisElapsedTime;
            if (jArrCurrentTimeMillisElapsedTime2>1716171876724L){
				System.out.println(jArrCurrentTimeMillisElapsedTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			
			return this;
		}
		
		public CipherParamsBuilder withSalt(String str) {
			long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
			this.salt = str;
			long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
			if (jArrCurrentTimeMillisElapsedTime2 > 1716171876724L) {
				System.out.println(jArrCurrentTimeMillisElapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			
			return this;
		}
		
		public CipherParamsBuilder withAlgorithm(String str) {
			long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
			this.algorithm = str;
			long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
			if (jArrCurrentTimeMillisElapsedTime2 > 1716171876724L) {
				System.out.println(jArrCurrentTimeMillisElapsedTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			
			return this;
		}
		
		public CipherParamsBuilder withData(String str) {
			long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
			this.data = str;
			long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
			if (jArrCurrentTimeMillisElapsedTime2 > 1716171876724L) {
				System.out.println(jArrCurrentTimeMillisElapsedTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			
			return this;
		}
		
		public CipherParamsBuilder withIv(String str) {
			long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
			this.iv = str;
			long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
			if (jArrCurrentTimeMillisElapsedTime2 > 1716171876724L) {
				System.out.println(jArrCurrentTimeMillisElapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			
			return this;
		}
		
		public CipherParamsBuilder withKey(String str) {
			long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
			this.key = str;
			long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
			if (jArrCurrentTimeMillisElapsedTime2 > 1716171876724L) {
				System.out.println(jArrCurrentTimeMillisElapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			
			return this;
		}
		
		public CipherParamsBuilder withPlainText(String str) {
			long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
			this.plainText = str;
			long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
			if (jArrCurrentTimeMillisElapsedTime2 > 1716171876724L) {
				System.out.println(jArrCurrentTimeMillisElapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			
			return this;
		}
		
		/**
		 * Copies all eight fields into a new CipherParams, whether set or not, so unset ones
		 * arrive as null. Each call returns a new object, so one builder can produce several
		 * instances with the same values.
		 */
		public CipherParams build() {
			long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
			CipherParams cipherParams = new CipherParams();
			// The order of these copies does not matter, because each helper writes a different
			// field.
			CipherParams.setAlgorithm(cipherParams, this.algorithm);
			CipherParams.setIv(cipherParams, this.iv);
			CipherParams.setCipherText(cipherParams, this.cipherText);
			CipherParams.setPlainText(cipherParams, this.plainText);
			CipherParams.setKey(cipherParams, this.key);
			CipherParams.setSalt(cipherParams, this.salt);
			CipherParams.setData(cipherParams, this.data);
			CipherParams.setSecret(cipherParams, this.secret);
			long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
			if (jArrCurrentTimeMillisElapsedTime2 > 1716171876724L) {
				System.out.println(jArrCurrentTimeMillisElapsedTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			
			return cipherParams;
		}
		
		/**
		 * Works like the other with methods even though it is declared after build. cipherText is
		 * the field that encryptWithCipherText forwards.
		 */
		public CipherParamsBuilder withCipherText(String str) {
			long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
			this.cipherText = str;
			long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
			if (jArrCurrentTimeMillisElapsedTime2 > 1716171876724L) {
				System.out.println(jArrCurrentTimeMillisElapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			
			return this;
		}
		
		/**
		 * Private, so newBuilder is the only way to obtain a builder.
		 */
		private CipherParamsBuilder() {
		}
		
	}
}
