#!/usr/bin/env bash
# Starts the stub backend (stubs/server) as its own process, then the app in Robolectric from its
# manifest's launcher, printing what each screen shows. PORT picks the backend's port (8080).
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-8080}
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test
CP=target/test-classes:target/classes:$(cat target/test-classpath.txt)
java -cp "$CP" stubserver.StubServer "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
until (exec 3<>/dev/tcp/127.0.0.1/"$PORT") 2>/dev/null; do sleep 0.2; done
java -Drobolectric.usePreinstrumentedJars=false -Dhost=http://127.0.0.1:"$PORT" -cp "$CP" com.qualaren.ycl.support.AppStart
