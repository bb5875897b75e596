#!/bin/sh
# STAND-IN for the workflow (process) server's wsadmin scripting client: takes
# "-f <script> -username <u> -password <p>", needs the server started and runs <script> from the
# working directory (the profile bin); the .jacl stand-ins beside it are shell text it sources.
PROFILE=$(cd "$(dirname "$0")/.." && pwd)
[ "$1" = "-f" ] && [ -f "$2" ] || { echo "WASX7010E: no script file: $2" >&2; exit 1; }
[ -f "$PROFILE/server.state" ] || { echo "WASX7023E: server of profile $PROFILE is not started" >&2; exit 1; }
prop() { sed -n "s/^$1=//p" EARConfig.properties | sed 's/\\\(.\)/\1/g'; }
APPS="$PROFILE/installedApps.txt"
touch "$APPS"
. "./$2"
