#!/bin/sh
# Starts the Whisper console: builds the classes, then reads commands from the file given, or
# from standard input. Run ./db-setup.sh once first.
set -e
cd "$(dirname "$0")"
mvn -q -B -Dstyle.color=never compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >&2
exec java '-Djava.util.logging.SimpleFormatter.format=%4$s %3$s: %5$s%6$s%n' -cp "target/classes:$(cat target/classpath.txt)" host.Console "$@"
