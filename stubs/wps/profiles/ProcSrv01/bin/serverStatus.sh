#!/bin/sh
# STAND-IN for the workflow (process) server's serverStatus script: prints ADMU0508I while
# <profile>/server.state says the server is started, ADMU0509I otherwise.
PROFILE=$(cd "$(dirname "$0")/.." && pwd)
if [ -f "$PROFILE/server.state" ]; then
  echo "ADMU0508I: The Application Server \"$1\" is STARTED"
else
  echo "ADMU0509I: The Application Server \"$1\" cannot be reached. It appears to be stopped."
fi
