#!/usr/bin/env bash
# Takes classes.jar out of each AAR in the given folder (Maven puts no AAR on a class path) as NAME.jar.
set -euo pipefail
cd "$1"
for aar in *.aar; do
  rm -rf x && mkdir x && (cd x && jar xf "../$aar" classes.jar) && mv x/classes.jar "${aar%.aar}.jar" && rm -rf x
done
