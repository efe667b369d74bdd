/*
 * Stand-in for the native library "NativeKit": NativeKit.run(String[]) runs the system's ffmpeg
 * (argv[0] is "ffmpeg") with the given arguments and answers whether it exited with 0.
 */
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <stdlib.h>
#include <string.h>
#include <sys/wait.h>
#include <unistd.h>

JNIEXPORT jboolean JNICALL Java_com_elvania_ffmpeg_NativeKit_run(JNIEnv *env, jobject self, jobjectArray args)
{
    jsize count = (*env)->GetArrayLength(env, args);
    char **argv = calloc(count + 1, sizeof(char *));
    if (argv == NULL) {
        return JNI_FALSE;
    }
    for (jsize i = 0; i < count; i++) {
        jstring arg = (jstring) (*env)->GetObjectArrayElement(env, args, i);
        const char *chars = (*env)->GetStringUTFChars(env, arg, NULL);
        argv[i] = strdup(chars);
        (*env)->ReleaseStringUTFChars(env, arg, chars);
        (*env)->DeleteLocalRef(env, arg);
    }

    pid_t pid = fork();
    if (pid == 0) {
        /* The child keeps off the JVM's standard streams. */
        int devnull = open("/dev/null", O_RDWR);
        dup2(devnull, 0);
        dup2(devnull, 1);
        dup2(devnull, 2);
        execvp(argv[0], argv);
        _exit(127);
    }

    int status = 0;
    int waited = -1;
    if (pid > 0) {
        do {
            waited = waitpid(pid, &status, 0);
        } while (waited < 0 && errno == EINTR);
    }
    for (jsize i = 0; i < count; i++) {
        free(argv[i]);
    }
    free(argv);
    return (waited == pid && WIFEXITED(status) && WEXITSTATUS(status) == 0) ? JNI_TRUE : JNI_FALSE;
}
