/* Stand-in for the Cocos2d-x game's native library, libcocos2dcpp, which is not part of this
 * project: empty, so that DadFram's System.loadLibrary("cocos2dcpp") finds a library to load. */
