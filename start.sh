#!/usr/bin/env bash
# Starts the app on Robolectric (see src/test/java/com/ixmelin/budal/Launch.java).
# bash start.sh ACTIVITY_CLASS
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" \
    com.ixmelin.budal.Launch "$@"
