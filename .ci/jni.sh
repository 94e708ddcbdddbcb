#!/usr/bin/env bash
# Builds the stand-in for the game engines' native side (stubs/jni/callbacks.c) with gcc against the
# JDK's JNI headers: $1 is the JDK (java.home), $2 the output folder. No architecture-specific flags.
set -euo pipefail
jdk=$1 out=$2
root=$(cd "$(dirname "$0")/.." && pwd)
[ -f "$jdk/include/jni.h" ] || jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$out"
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" \
  -o "$out/libnativecallbacks.so" "$root/stubs/jni/callbacks.c"
