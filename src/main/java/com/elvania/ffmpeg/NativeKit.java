/*
 * Hands ffmpeg command lines to a native library through one shared instance; the library loads
 * once when the class initializes, and runFfmpeg prepends the program name before the native run.
 */
package com.elvania.ffmpeg;

public final class NativeKit {

        private static NativeKit new_instance = null;

        private NativeKit() {
        }

        public static NativeKit getInstance() {

                if( new_instance == null ) {

                        new_instance = new NativeKit();
                }

                return new_instance;
        }

        static {

                System.loadLibrary( "NativeKit" );
        }

        public boolean runFfmpeg( String[] args ) {

                // "ffmpeg" fills argv[0], as a command-line main expects.
                String[] array = new String[ args.length + 1 ];

                array[0] = "ffmpeg";

                System.arraycopy( args, 0, array, 1, args.length );

                return run( array );
        }
        private native boolean run( String[] array );
}
