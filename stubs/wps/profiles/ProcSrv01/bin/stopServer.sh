#!/bin/sh
# STAND-IN for the workflow (process) server's stopServer script: marks the server of this
# profile as stopped by removing <profile>/server.state.
PROFILE=$(cd "$(dirname "$0")/.." && pwd)
rm -f "$PROFILE/server.state"
echo "ADMU4000I: Server $1 stop completed."
