#!/bin/sh
# STAND-IN for the workflow (process) server's startServer script: marks the server of this
# profile as started in <profile>/server.state; nothing is actually run.
PROFILE=$(cd "$(dirname "$0")/.." && pwd)
echo "started $1" > "$PROFILE/server.state"
echo "ADMU3000I: Server $1 open for e-business"
