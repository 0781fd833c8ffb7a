/*
 * Stand-in for the native "game" library (the game and its engine, which are not rebuilt here).
 * It holds only the two JNI functions that TapBurstFreeApplication declares, each answering with
 * an ID compiled into the library, as the real one does. The values are placeholders, valid for
 * no outside service.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_velvoza_tapburstfree_application_TapBurstFreeApplication_getScoreLoopSecretID(JNIEnv *env, jclass clazz)
{
	return (*env)->NewStringUTF(env, "stand-in-leaderboard-secret");
}

JNIEXPORT jstring JNICALL
Java_com_velvoza_tapburstfree_application_TapBurstFreeApplication_getAdmobUnitID(JNIEnv *env, jclass clazz)
{
	return (*env)->NewStringUTF(env, "stand-in-ad-unit");
}
