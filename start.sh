#!/usr/bin/env bash
# Starts the stand-in server (stubs/Server.java), then the app on Robolectric
# (src/test/java/com/ixmelin/budal/Launch.java).
# bash start.sh VIEW_UID | ACTIVITY_CLASS
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
classpath="target/test-classes:target/classes:$(cat target/classpath.txt)"
java -cp "$classpath" stubs/Server.java &
trap 'kill $!' EXIT
java -Drobolectric.usePreinstrumentedJars=false -cp "$classpath" com.ixmelin.budal.Launch "${1:-home}"
