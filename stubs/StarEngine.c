/*
 * Stand-in for libStarEngine.so, the game's native engine and renderer (C++), which is not
 * rebuilt here. It implements the JNI natives that the Java code calls, and each call prints one
 * line to stderr with what it received, so a run shows what reached the engine. It draws nothing.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static char text[1024]; /* the text box that SetInputChar and SetDeleteChar edit, in UTF-8 */
static long frames;

JNIEXPORT void JNICALL Java_com_sa_realmlm_StarNDKLib_init(JNIEnv *env, jclass cls, jint width, jint height)
{
    fprintf(stderr, "StarEngine: init %dx%d\n", width, height);
}

JNIEXPORT void JNICALL Java_com_sa_realmlm_StarNDKLib_step(JNIEnv *env, jclass cls)
{
    fprintf(stderr, "StarEngine: step, frame %ld\n", ++frames);
}

JNIEXPORT void JNICALL Java_com_sa_realmlm_StarNDKLib_SetByteArray(JNIEnv *env, jclass cls, jbyteArray bitmap, jint size)
{
    fprintf(stderr, "StarEngine: SetByteArray, image of %d bytes\n", size);
}

#define TOUCH_COUNT(name) \
    JNIEXPORT void JNICALL Java_com_sa_realmlm_StarNDKView_##name(JNIEnv *env, jclass cls, jint count) \
    { fprintf(stderr, "StarEngine: " #name " %d\n", count); }
#define TOUCH(name) \
    JNIEXPORT void JNICALL Java_com_sa_realmlm_StarNDKView_##name(JNIEnv *env, jclass cls, jint id, jfloat x, jfloat y) \
    { fprintf(stderr, "StarEngine: " #name " %d at %.1f,%.1f\n", id, x, y); }

TOUCH_COUNT(TouchDownCount)
TOUCH_COUNT(TouchMoveCount)
TOUCH_COUNT(TouchUpCount)
TOUCH(TouchDown)
TOUCH(TouchMove)
TOUCH(TouchUp)

JNIEXPORT void JNICALL Java_com_sa_realmlm_StarNDKEngine_SetInputChar(JNIEnv *env, jobject self, jstring input)
{
    const char *chars = (*env)->GetStringUTFChars(env, input, NULL);
    strncat(text, chars, sizeof text - strlen(text) - 1);
    (*env)->ReleaseStringUTFChars(env, input, chars);
    fprintf(stderr, "StarEngine: SetInputChar, text \"%s\"\n", text);
}

JNIEXPORT void JNICALL Java_com_sa_realmlm_StarNDKEngine_SetDeleteChar(JNIEnv *env, jobject self)
{
    size_t n = strlen(text);
    /* steps back over the last character and any UTF-8 continuation bytes of it */
    while (n > 0 && (text[--n] & 0xC0) == 0x80)
        ;
    text[n] = '\0';
    fprintf(stderr, "StarEngine: SetDeleteChar, text \"%s\"\n", text);
}
